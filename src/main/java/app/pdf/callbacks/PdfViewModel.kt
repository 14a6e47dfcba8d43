/*
 * Holds PdfViewState snapshots and changes them only by copying the current state into
 * updateState. Page selection moves the selected flag within the preview list. Each new instance
 * increments the shared session counter.
 */
package app.pdf.callbacks

import app.base.StateViewModel
import com.milerix.alldocument.presentation.pdf.DisplayMode
import com.milerix.alldocument.presentation.pdf.PageViewMode
import app.storage.AppDataStore
import app.print.SessionState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow

class PdfViewModel(
    dataStore: AppDataStore,
    val defaultDispatcher: CoroutineDispatcher,
    val sessionStorage: SessionState

) : StateViewModel<PdfViewState>() {

    var password: String? = null

    /**
     * A replay of 1 hands the last emitted value to a collector that subscribes later.
     */
    val stateFlow = MutableSharedFlow<Any>(1)

    init {
        sessionStorage.count++
    }

    override fun createInitialState() =
        PdfViewState(
            isNightModeEnable = false,
            isLoading = false,
            documentItem = null,
            pageViewMode = PageViewMode.VERTICAL_CONTINUOUS,
            displayMode = DisplayMode.NORMAL,
            listPagePreview = emptyList()
        )

    fun selectPage(index: Int): Boolean {
        if (index < 0 || index >= currentState.listPagePreview.size) return false

        val items = currentState.listPagePreview.toMutableList()
        // Only the first selected entry is cleared, so the list stays single-select if it began
        // that way. For example, with three pages and page 0 selected, selectPage(2) clears 0,
        // selects 2 and returns true. Calling it with 2 again, or with 3, returns false without an
        // update.
        val oldIndex = items.indexOfFirst { it.isSelected }
        if (oldIndex == index) {
            return false
        }

        if (oldIndex != -1) {
            items[oldIndex] = items[oldIndex].copy(isSelected = false)
        }
        items[index] = items[index].copy(isSelected = true)
        updateState(currentState.copy(listPagePreview = items))
        return true
    }

    fun isValidPage(index: Int): Boolean = index in currentState.listPagePreview.indices

    fun setDisplayMode(mode: DisplayMode) {
        updateState(currentState.copy(displayMode = mode))
    }
}
