/*
 * Keeps the chosen document paths and merges them with the provider's document stream into one
 * list state in which chosen rows are flagged. The screen calls toggleSelected on each tap and
 * observes both selectedPathsFlow and pdfUiState; a change to either source reruns the mapping.
 */
package com.milerix.alldocument.presentation.sharepdf

import androidx.lifecycle.viewModelScope
import com.milerix.alldocument.domain.DocumentProviderImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import app.base.StateViewModel

@HiltViewModel
class SharePdfViewModel @Inject constructor(
    documentProvider: DocumentProviderImpl,
    private val defaultDispatcher: CoroutineDispatcher
): StateViewModel<Unit>() {
    override fun createInitialState() = Unit

    private val selectedPaths = MutableStateFlow<List<String>>(emptyList())
    val selectedPathsFlow: StateFlow<List<String>> = selectedPaths.asStateFlow()

    /**
     * Runs while collected and stays alive 5 seconds after the last collector leaves, so short
     * lifecycle stops do not restart it; before the first result it holds ListEmpty.
     */
    val pdfUiState: StateFlow<DocumentsState> = combine(
        documentProvider.documents,
        selectedPaths
    ){ docsState, selection ->
        mapListPdfSelectedState(selection, DocumentsSuccess(docsState))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = ListEmpty
    )

    // A tapped document joins the selection, or leaves it when it was already chosen.
    fun toggleSelected(path: String) {
        // The selection keeps tap order: tapping a, then b, then a gives [a], then [a, b], then
        // [b]; a path is added only when absent, so no duplicates arise.
        selectedPaths.update { if (path in it) it - path else it + path }
    }

    /**
     * Runs on the injected dispatcher; for example, selection [x] over docs x and y marks x as
     * selecting and y as not. With an empty selection the documents pass through unchanged.
     */
    private suspend fun mapListPdfSelectedState(selection: List<String>, docsState: DocumentsState): DocumentsState = withContext(defaultDispatcher) {
        if (selection.isNotEmpty() && docsState is DocumentsSuccess) {
            return@withContext DocumentsSuccess(
                docsState.docs.map { doc ->
                    doc.copy(
                        isSelecting = doc.path in selection
                    )
                }
            )
        }
        docsState
    }

}
