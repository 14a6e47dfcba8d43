package app.ui

import com.milerix.alldocument.model.DocumentItem

/** The document list where a tap on a row hands its document to onItemClick (share PDFs, print). */
fun DocumentAdapter(onItemClick: (DocumentItem) -> Unit): app.document.list.DocumentAdapter =
    app.document.list.DocumentAdapter(null, onItemClick, { _ -> }, { _ -> })
