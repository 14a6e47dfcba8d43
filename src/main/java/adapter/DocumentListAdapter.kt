package adapter

/** The selection lists' adapter under the name the PDF tool screens use. */
typealias DocumentListAdapter = app.ui.DocumentAdapter
