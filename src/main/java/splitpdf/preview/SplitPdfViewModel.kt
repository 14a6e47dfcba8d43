/*
 * Holds the split screen's state and the PDFs it can pick from. documentsState follows the
 * document provider only while it is observed, and for 5 s after the last observer leaves, so a
 * rotation doesn't restart it; ListEmpty stands until the first list arrives. Page edits replace
 * the whole state through updateState, which applyState opens to callers outside the class, such
 * as the drag callback.
 */
package splitpdf.preview

import androidx.lifecycle.viewModelScope
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import app.base.StateViewModel
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.MergeSplitPdfUseCase
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.splitpdf.splitFile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SplitPdfViewModel(
    val ioDispatcher: CoroutineDispatcher,
    documentProvider: DocumentProviderImpl,
    val splitPdfUseCase: MergeSplitPdfUseCase,
) : StateViewModel<SplitPdfUiState>() {
    var selectJob: Job? = null
    var loadJob: Job? = null
    var splitJob: Job? = null

    // Locked PDFs cannot be rendered without their password, so only unlocked ones are offered.
    val documentsState: StateFlow<DocumentsState> =
        documentProvider.documents
            .map { docs -> DocumentsSuccess(docs.filter { it.documentType == DocumentType.PDF && !it.isLocked }) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty)

    override fun createInitialState(): SplitPdfUiState = SplitPdfUiState()

    fun split(fileName: String) = splitFile(fileName)

    // Selects every page, or clears them all when all are already selected.
    fun selectAll() {
        // Example: pages [selected, unselected] hold an unselected one, so all become selected;
        // [selected, selected] clears them all; an empty list stays empty.
        val pages = currentState.pages
        val select = pages.any { !it.isSelected }
        updateState(currentState.copy(pages = pages.map { it.copy(isSelected = select) }))
    }
}

fun SplitPdfViewModel.applyState(state: SplitPdfUiState) = updateState(state)
