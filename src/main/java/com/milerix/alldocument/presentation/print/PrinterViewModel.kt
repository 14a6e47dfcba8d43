/*
 * Builds the document list for the print screen by chaining three combined flows: PDF filtering
 * and tab filtering, then name search, then selection marking. Each stage recomputes on
 * Dispatchers.Default whenever its upstream or its own MutableStateFlow changes, and the last
 * stage is exposed as a StateFlow to the UI.
 */
package com.milerix.alldocument.presentation.print

import androidx.lifecycle.viewModelScope
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import app.ui.DocumentComparator
import app.base.StateViewModel
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.main.MainTab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class PrinterViewModel(documentProvider: DocumentProviderImpl): StateViewModel<Unit>() {
    val query = MutableStateFlow("")
    val tab = MutableStateFlow(MainTab.RECENT)
    val selectedItem = MutableStateFlow<DocumentItem?>(null)

    /**
     * Keeps only unlocked PDFs before any tab logic, so no later stage can show locked or non-PDF
     * files.
     */
    private val byTab =
        combine(documentProvider.documents.map { DocumentsSuccess(it) }, tab) { uiState, selectedTab ->
            withContext(Dispatchers.Default) {
                if (uiState is DocumentsSuccess) {
                    // chỉ lấy file PDF chưa khoá
                    val base = uiState.docs.filter { doc ->
                        doc.documentType == DocumentType.PDF && !doc.isLocked
                    }
                    // RECENT both filters and sorts; FAVORITE only filters and keeps provider
                    // order; any other tab shows every unlocked PDF.
                    val newList = when (selectedTab) {
                        MainTab.RECENT   -> base.filter { it.isRecently }.sortedWith(DocumentComparator(0))
                        MainTab.FAVORITE -> base.filter { it.isFavorite }
                        else             -> base
                    }
                    DocumentsSuccess(newList)
                } else uiState
            }
        }

    private val byQuery =
        combine(byTab, query) { uiState, queryText ->
            withContext(Dispatchers.Default) {
                if (uiState is DocumentsSuccess) {
                    val newList = uiState.docs
                        .filter { it.name.lowercase().contains(queryText.lowercase()) }
                    DocumentsSuccess(newList)
                } else uiState
            }
        }

    private val bySelected =
        combine(byQuery, selectedItem) { uiState, item ->
            withContext(Dispatchers.Default) {
                if (uiState is DocumentsSuccess) {
                    // Copies every item so exactly the documents sharing the selected item's path
                    // get isSelected true; changing selection rebuilds the whole list.
                    val newList = uiState.docs.map { doc ->
                        doc.copy(
                            isSelected = doc.path == item?.path
                        )
                    }
                    DocumentsSuccess(newList)
                } else uiState
            }
        }

    /**
     * Shows ListEmpty until the first list arrives, and keeps the chain running for five seconds
     * after the last collector leaves.
     */
    val searchUiState = bySelected.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty)

    override fun createInitialState() = Unit
}
