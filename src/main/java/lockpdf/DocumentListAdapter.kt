package lockpdf

import app.selection.FileSelectionAdapter

/** The lock screen's list of PDFs is the tools' file list. */
typealias DocumentListAdapter = FileSelectionAdapter
