package app.documents.adapter

import app.document.list.DocumentAdapter
import com.milerix.alldocument.model.DocumentItem

/** The unlock screen's list of PDFs is the document list. */
typealias DocumentListAdapter = DocumentAdapter

/**
 * A list of documents where a tap on a row hands its document to onItemClick and a tap on its more
 * button to onItemMore (nothing when null); the select button does nothing.
 */
fun DocumentListAdapter(onItemClick: (DocumentItem) -> Unit, onItemMore: ((DocumentItem) -> Unit)?): DocumentListAdapter =
    DocumentAdapter(null, onItemClick, { _ -> }, onItemMore ?: { _ -> })
