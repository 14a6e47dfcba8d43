package com.milerix.alldocument.presentation.main

import androidx.lifecycle.viewModelScope
import app.ui2.StateViewModel
import com.milerix.alldocument.data.datasource.local.preferences.SecuredPreferencesImpl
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
import ui.DocumentUiState
import ui.DocumentUiStateMapFlow
import app.main.callbacks.ListEmpty
import app.main.callbacks.MainViewState

class MainViewModel(
    val defaultDispatcher: CoroutineDispatcher,
    private val documentProvider: DocumentProviderImpl,
    val securedPreferences: SecuredPreferences,
    private val recentUseCase: DocumentUseCases,
    private val favoriteUseCase: DocumentUseCases,
    private val pdfUseCase: DocumentFileUseCase,
    private val sortUseCase: ObserverStorageChangeUseCase,
    private val wordUseCase: DocumentFileUseCase,
    private val xlsUseCase: DocumentFileUseCase,
    private val deleteUseCase: DocumentUseCases,
    private val renameUseCase: DocumentUseCases
) : StateViewModel<MainViewState>() {

    init {
        // Every creation of this view model bumps the stored open counter.
        securedPreferences.openAppCountProp += 1
    }

    /**
     * Building the initial value requires securedPreferences to be a SecuredPreferencesImpl, since
     * any other implementation fails the cast here. It falls back to "en" when nothing is stored.
     * WhileSubscribed(5000), used by every state below, keeps the upstream alive for 5 s after the
     * last collector leaves, so a short gap does not restart it.
     */
    val languageState: StateFlow<String> = securedPreferences.getLanguageCodeFlowable()

        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            (securedPreferences as SecuredPreferencesImpl).prefsEditorHelper.preferences.getString(
                "LANGUAGE_KEY",
                "en"
            ) ?: "en"
        )

    val themeState =
        securedPreferences.getToolsListModeFlowable().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            securedPreferences.isToolsListModeProp
        )

    /**
     * The initial value and later emissions go through the same fromValue conversion, so both hold
     * the same filter type for the same stored value.
     */
    val filterState =
        securedPreferences.getDocFilterTypeFlowable().map {
            DocumentFilterType.fromValue(it)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            DocumentFilterType.fromValue(securedPreferences.documentFilterTypeProp)
        )

    val sortState: StateFlow<Boolean> =
        securedPreferences.getIsDocAscendingSortFlowable().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            securedPreferences.isDocAscendingSortProp
        )


    /**
     * Only this flow passes documents through updateFilesCount. Counts are refreshed only while
     * allDocumentsState has a collector, so the per-type states below do not update them.
     */
    val allDocumentsState =
        combine(documentProvider.documents.onEach(::updateFilesCount), filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.ALL, filter, isAscending)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )

    /**
     * Each per-type state recomputes when the documents, the filter or the sort order changes, and
     * shows ListEmpty until all three have emitted.
     */
    val pdfState =
        combine(documentProvider.documents, filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.PDF, filter, isAscending)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val wordState =
        combine(documentProvider.documents, filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.WORD, filter, isAscending)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val xlsState =
        combine(documentProvider.documents, filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.XLS, filter, isAscending)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val pptState =
        combine(documentProvider.documents, filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.PPT, filter, isAscending)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val txtState =
        combine(documentProvider.documents, filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.TXT, filter, isAscending)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val htmlState =
        combine(documentProvider.documents, filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.HTML, filter, isAscending)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val epubState =
        combine(documentProvider.documents, filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.EPUB, filter, isAscending)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val mobiState =
        combine(documentProvider.documents, filterState, sortState) { documents, filter, isAscending ->
            mapDocumentResult(documents, DocumentType.MOBI, filter, isAscending)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    /**
     * Differs from favoriteState only in the kind argument, 0 here and 1 there.
     */
    val recentState =
        DocumentUiStateMapFlow(documentProvider.documents, this, 0).stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )
    val favoriteState =
        DocumentUiStateMapFlow(documentProvider.documents, this, 1).stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty
        )

    override fun createInitialState(): MainViewState {
        return MainViewState(false, 0, 0, 0, 0, 0, 0, 0, 0, "0")
    }

    // Filtering and sorting of the document list run on the default dispatcher.
    private suspend fun mapDocumentResult(
        documentState: DocumentUiState,
        type: DocumentType,
        filterType: DocumentFilterType,
        isAscending: Boolean
    ): DocumentUiState = withContext(defaultDispatcher) {
        filterDocuments(documentState, type, filterType, isAscending)
    }

    fun openDocument(document: DocumentItem) {
        // Work launched here is cancelled when the view model is cleared.
        viewModelScope.launch {
            openDocumentFile(document)
        }
    }

    fun toggleFavorite(item: DocumentItem) {
        // Like openDocument, this runs in viewModelScope, so the update is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            updateItemFavorite(item)
        }
    }

}
