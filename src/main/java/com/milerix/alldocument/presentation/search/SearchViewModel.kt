/*
 * Filters the document list by name for the search screen and passes favorite and delete actions
 * on to their use cases. The provider's documents and the query are combined, so a change to
 * either one refilters the list on a background dispatcher and publishes the result in
 * searchUiState. The favorite and delete calls each start a coroutine in viewModelScope and return
 * at once.
 */
package com.milerix.alldocument.presentation.search

import androidx.lifecycle.viewModelScope
import com.milerix.alldocument.domain.DocumentFileUseCase
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.DocumentUseCases
import com.milerix.alldocument.model.DocumentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import app.base.StateViewModel

internal class SearchViewModel(
    documentProvider: DocumentProviderImpl,
    private val favoriteUseCase: DocumentUseCases,
    private val deleteFileUseCase: DocumentFileUseCase
    ): StateViewModel<Unit>() {

    val searchQuery = MutableStateFlow("")

    /**
     * Holds ListEmpty until the first combined value arrives. The upstream stays active for 5
     * seconds after the last collector leaves, so a quick resubscribe, such as after a rotation,
     * does not restart it.
     */
    val searchUiState: StateFlow<DocumentsState> =
        combine(documentProvider.documents.map(::DocumentsSuccess), searchQuery) { res, query ->
            mapDocUiStateByFileName(res, query)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ListEmpty
        )

    override fun createInitialState() = Unit

    fun updateItemFavorite(document: DocumentItem) {
        viewModelScope.launch {
            favoriteUseCase.invoke(document)
        }
    }

    fun deleteFile(document: DocumentItem) {
        viewModelScope.launch {
            deleteFileUseCase.invoke(listOf(document))
        }
    }

    // Keeps only the documents whose name contains the query, ignoring case.
    private suspend fun mapDocUiStateByFileName(res: DocumentsState, fileName: String): DocumentsState =
        withContext(Dispatchers.Default) {
            // Non-success states pass through unfiltered. An empty query keeps every document,
            // because any string contains the empty string; the query "rep" keeps "Report.pdf".
            if (res is DocumentsSuccess) {
                val filteredItems = res.docs.filter {
                    it.name
                        .lowercase()
                        .contains(fileName.lowercase())
                }
                DocumentsSuccess(filteredItems)
            } else {
                res
            }
        }
}
