/*
 * Turns stored settings and the provider's document stream into StateFlows for the main screen.
 * Language, list mode, filter type and sort order are read from SecuredPreferences and exposed as
 * StateFlows seeded with the stored values. Each per-type list combines the document stream with
 * filterState and sortState, so a change to any of the three re-filters and re-sorts that list.
 * Recent and favorite lists go through DocumentUiStateMapFlow instead. Setters such as updateSort
 * only write preferences, and the lists change by observing them.
 */
package com.milerix.alldocument.presentation.main

import androidx.lifecycle.viewModelScope
import app.base.StateViewModel
import com.milerix.alldocument.domain.DocumentFileUseCase
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.DocumentUseCases
import com.milerix.alldocument.domain.ObserverStorageChangeUseCase
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.SecuredPreferences
import app.main.callbacks.DocumentsState
import ui.DocumentUiStateMapFlow
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import app.main.callbacks.MainViewState

/**
 * The use cases are internal rather than private, so other code in the same module can reach them
 * through this view model.
 */
class MainViewModel(
    val defaultDispatcher: CoroutineDispatcher,
    val documentProvider: DocumentProviderImpl,
    val securedPreferences: SecuredPreferences,
    internal val openUseCase: DocumentUseCases,
    internal val toggleFavoriteUseCase: DocumentUseCases,
    internal val openFromUri: DocumentFileUseCase,
    internal val storageChangeUseCase: ObserverStorageChangeUseCase,
    internal val saveUseCase: DocumentFileUseCase,
    internal val deleteUseCase: DocumentFileUseCase,
    internal val openByPathUseCase: DocumentUseCases,
    internal val renameUseCase: DocumentUseCases
) : StateViewModel<MainViewState>() {

    init {
        // Every creation of this view model bumps the stored open counter.
        securedPreferences.openAppCount += 1
    }

    /**
     * It falls back to "en" when nothing is stored.
     * WhileSubscribed(5000), used by every state below, keeps the upstream alive for 5 s after the
     * last collector leaves, so a short gap does not restart it.
     */
    val languageState: StateFlow<String> = securedPreferences.languageCodeFlowable

        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            securedPreferences.languageCode ?: "en"
        )

    /**
     * Mirrors the tools-list-mode flag from preferences, seeded synchronously with the stored
     * value so the first read is never a placeholder.
     */
    val themeState =
        securedPreferences.toolsListModeFlowable.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            securedPreferences.isToolsListMode
        )

    /**
     * The filter is stored as an int, which updateSort writes as an enum ordinal, and is turned
     * back into a DocumentFilterType both for the seed value and for each later emission.
     */
    val filterState =
        securedPreferences.docFilterTypeFlowable.map {
            DocumentFilterType.fromValue(it)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            DocumentFilterType.fromValue(securedPreferences.documentFilterType)
        )

    val sortState: StateFlow<Boolean> =
        securedPreferences.isDocAscendingSortFlowable.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            securedPreferences.isDocAscendingSort
        )


    /**
     * Only this list runs updateFilesCount, once for each provider emission, and only while
     * something collects allDocumentsState. Since filterState and sortState always hold a value,
     * combine's first output waits only on the provider; until then the list is ListEmpty.
     */
    val allDocumentsState =
        combine(documentProvider.documents.map(::DocumentsSuccess).onEach { updateFilesCount(it) }, filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.ALL, filter, isAscending)
        }.stateIn<DocumentsState>(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )

    /**
     * The per-type lists repeat the ALL pattern with a fixed DocumentType, and each one subscribes
     * to documentProvider.documents on its own. For example, picking ascending in the sort sheet
     * makes sortState emit true, and every list that is being collected runs mapDocumentResult
     * again with isAscending = true.
     */
    val pdfState =
        combine(documentProvider.documents.map(::DocumentsSuccess), filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.PDF, filter, isAscending)
        }.stateIn<DocumentsState>(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val wordState =
        combine(documentProvider.documents.map(::DocumentsSuccess), filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.WORD, filter, isAscending)
        }.stateIn<DocumentsState>(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val xlsState =
        combine(documentProvider.documents.map(::DocumentsSuccess), filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.XLS, filter, isAscending)
        }.stateIn<DocumentsState>(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val pptState =
        combine(documentProvider.documents.map(::DocumentsSuccess), filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.PPT, filter, isAscending)
        }.stateIn<DocumentsState>(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val txtState =
        combine(documentProvider.documents.map(::DocumentsSuccess), filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.TXT, filter, isAscending)
        }.stateIn<DocumentsState>(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val htmlState =
        combine(documentProvider.documents.map(::DocumentsSuccess), filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.HTML, filter, isAscending)
        }.stateIn<DocumentsState>(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val epubState =
        combine(documentProvider.documents.map(::DocumentsSuccess), filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.EPUB, filter, isAscending)
        }.stateIn<DocumentsState>(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val mobiState =
        combine(documentProvider.documents.map(::DocumentsSuccess), filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.MOBI, filter, isAscending)
        }.stateIn<DocumentsState>(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    /**
     * The third argument is a kind flag: 0 here and 1 for favorites match the values that
     * MappingFlowCollector tells apart, where 0 means recent.
     */
    val recentState =
        DocumentUiStateMapFlow(documentProvider.documents, this, 0).stateIn<DocumentsState>(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val favoriteState =
        DocumentUiStateMapFlow(documentProvider.documents, this, 1).stateIn<DocumentsState>(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )

    /**
     * The screen starts with false, eight zero counts and the text "0" until real values are
     * pushed.
     */
    override fun createInitialState(): MainViewState {
        return MainViewState(false, 0, 0, 0, 0, 0, 0, 0, 0, "0")
    }

    // Filtering and sorting of the document list run on the default dispatcher; ALL keeps every type.
    private suspend fun mapDocumentResult(
        documentState: DocumentsState,
        type: DocumentType,
        filterType: DocumentFilterType,
        isAscending: Boolean
    ): DocumentsState = withContext(defaultDispatcher) {
        // takeUnless turns ALL into null and leaves every other type as it is, for example PDF
        // stays PDF. Because the argument is nullable, this call goes to a different
        // mapDocumentResult overload rather than back into this function.
        mapDocumentResult(documentState, type.takeUnless { it == DocumentType.ALL }, filterType, isAscending)
    }

    /**
     * The call returns at once, and the opening runs in viewModelScope, so clearing the view model
     * cancels it.
     */
    fun openDocument(document: DocumentItem) {
        viewModelScope.launch {
            openDocumentFile(document)
        }
    }

    /**
     * Set by the rename dialog when it starts a rename.
     */
    var syncStarted = false

    /**
     * Stores the sort sheet's choice; filterState and sortState re-sort the lists from the stored
     * values.
     */
    fun updateSort(filterType: DocumentFilterType, isAscending: Boolean) {
        // Because the ordinal is what gets stored, reordering the DocumentFilterType constants
        // would change what saved values mean when fromValue reads them back.
        securedPreferences.documentFilterType = filterType.ordinal
        securedPreferences.isDocAscendingSort = isAscending
    }

    /**
     * The call returns at once, and the favorite update runs in viewModelScope, so it is cancelled
     * if the view model is cleared.
     */
    fun toggleFavorite(item: DocumentItem) {
        viewModelScope.launch {
            updateItemFavorite(item)
        }
    }

}
