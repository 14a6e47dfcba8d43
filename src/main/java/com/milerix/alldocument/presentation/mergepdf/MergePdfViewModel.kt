package com.milerix.alldocument.presentation.mergepdf

import androidx.lifecycle.viewModelScope
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import app.ui2.StateViewModel
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.MergeSplitPdfUseCase
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MergePdfViewModel(
    val defaultDispatcher: CoroutineDispatcher,
    documentProvider: DocumentProviderImpl,
    val repository: MergeSplitPdfUseCase,
) : StateViewModel<MergePdfState>() {
    // The files to merge, in merge order.
    val mutableFiles = MutableStateFlow<List<DocumentItem>>(emptyList())
    val files: StateFlow<List<DocumentItem>> = mutableFiles

    // Unlocked PDFs, those among the files to merge marked selected.
    val uiState: StateFlow<DocumentsState> =
        combine(documentProvider.documents, mutableFiles) { docs, selected ->
            pdfUiStateTransform(DocumentsSuccess(docs.filter { it.documentType == DocumentType.PDF && !it.isLocked }), selected)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty)

    var mergeJob: Job? = null

    override fun createInitialState(): MergePdfState = MergePdfState()

    fun mergeFiles(fileName: String) {
        mergeJob = viewModelScope.launch { mergeFile(fileName) }
    }
}
