/*
 * Extracts one field from a UI state, chosen by a fixed kind. Kinds 0–7 read MainViewState file
 * counts, 8 returns Unit whatever the state, and 9 and other kinds read MergePdfUiState flags. A
 * mismatched state type throws ClassCastException.
 */
package app.main.callbacks

import app.mergepdf.MergePdfUiState

class StateSelector(
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        9 -> (p1 as MergePdfUiState).isLoading
        8 -> Unit
        7 -> (p1 as MainViewState).txtFilesCount
        6 -> (p1 as MainViewState).pptFilesCount
        5 -> (p1 as MainViewState).xlsFilesCount
        4 -> (p1 as MainViewState).wordFilesCount
        3 -> (p1 as MainViewState).mobiFilesCount
        2 -> (p1 as MainViewState).epubFilesCount
        1 -> (p1 as MainViewState).htmlFilesCount
        0 -> (p1 as MainViewState).pdfFilesCount
        else -> (p1 as MergePdfUiState).isMergePartiallyProcess
    }
}
