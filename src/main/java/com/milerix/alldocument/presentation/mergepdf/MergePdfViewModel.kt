/*
 * Drives the merge PDF flow. The user toggles or imports PDFs into mutableFiles, which is both the
 * selection shown in the list and the merge order. uiState combines the provider's unlocked PDFs
 * with that selection, starting as ListEmpty and staying shared for five seconds after the last
 * subscriber leaves. navigation sends step codes to the host, and mergeFiles launches mergeFile in
 * viewModelScope.
 */
package com.milerix.alldocument.presentation.mergepdf

import androidx.lifecycle.viewModelScope
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import app.base.StateViewModel
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.MergeSplitPdfUseCase
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MergePdfViewModel(
    val defaultDispatcher: CoroutineDispatcher,
    val documentProvider: DocumentProviderImpl,
    val mergeUseCase: MergeSplitPdfUseCase,
) : StateViewModel<MergePdfState>() {
    // The files to merge, in merge order.
    val mutableFiles = MutableStateFlow<List<DocumentItem>>(emptyList())
    /**
     * A read-only view of the same flow, so observers cannot change the selection.
     */
    val files: StateFlow<List<DocumentItem>> = mutableFiles

    // Unlocked PDFs, those among the files to merge marked selected.
    val uiState: StateFlow<DocumentsState> =
        combine(documentProvider.documents, mutableFiles) { docs, selected ->
            pdfUiStateTransform(DocumentsSuccess(docs.filter { it.documentType == DocumentType.PDF && !it.isLocked }), selected)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty)

    /**
     * Holds the job of the most recent mergeFiles call.
     */
    var mergeJob: Job? = null

    override fun createInitialState(): MergePdfState = MergePdfState()

    fun mergeFiles(fileName: String) {
        // The job is launched in viewModelScope, so it is cancelled when the view model is
        // cleared.
        mergeJob = viewModelScope.launch { mergeFile(fileName) }
    }

    /**
     * Steps the merge host navigates to: NAV_ORDER the merge order screen, NAV_SELECTION back to
     * the selection, NAV_IMPORT the file picker.
     */
    val navigation = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** A tapped row of the selection joins the files to merge, or leaves them if it was in. */
    fun toggleFile(item: DocumentItem) {
        // Membership is decided by path, not by item equality, so two items for the same file
        // count as one, and removal drops every entry with that path. A new item goes to the end,
        // which makes it last in the merge order.
        mutableFiles.update { files ->
            if (files.any { it.path == item.path }) files.filterNot { it.path == item.path } else files + item
        }
    }

    /** A PDF picked from outside the list is read in and joins the files to merge. */
    fun importFile(path: String) {
        viewModelScope.launch {
            // The document is fetched into the provider before it is looked up. If the lookup
            // returns null, the import ends with the selection unchanged.
            documentProvider.fetchDocumentByPath(path)
            val item = documentProvider.getDocumentByPath(path) ?: return@launch
            // A path that is already selected is not added a second time.
            mutableFiles.update { files -> if (files.any { it.path == path }) files else files + item }
        }
    }

    fun navigateToMergeName() {
        // tryEmit never suspends. With no collector the step is discarded, and a step sent while a
        // collector still holds the one buffered value is dropped.
        navigation.tryEmit(NAV_ORDER)
    }

    fun addMoreFiles() {
        navigation.tryEmit(NAV_SELECTION)
    }

    fun selectImport() {
        navigation.tryEmit(NAV_IMPORT)
    }

    companion object {
        /**
         * The host compares against these codes, so they must stay distinct.
         */
        const val NAV_SELECTION = 0
        const val NAV_ORDER = 1
        const val NAV_IMPORT = 2
    }
}
