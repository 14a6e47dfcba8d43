package app.selection

import app.document.list.DocumentAdapter
import com.milerix.alldocument.model.DocumentItem

/** The file lists of the tool screens (PDF to image, Word to PDF, split) are the document list. */
typealias FileSelectionAdapter = DocumentAdapter

/**
 * A list of documents where a tap on a row hands its document to onItemClick. With selectable, the
 * row's select button does the same; the tools all pass false.
 */
fun FileSelectionAdapter(onItemClick: (DocumentItem) -> Unit, selectable: Boolean): FileSelectionAdapter =
    DocumentAdapter(null, onItemClick, if (selectable) onItemClick else { _ -> }, { _ -> })
