/*
 * Offers the unlock screen the provider's locked PDFs as a state flow that starts as ListEmpty and
 * stops its upstream five seconds after the last subscriber leaves. unlocker holds the unlock use
 * case.
 */
package com.milerix.alldocument.presentation.unlockpdf

import androidx.lifecycle.viewModelScope
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import app.unlockpdf.UnlockPdfState
import app.base.StateViewModel
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.UnlockPdfFileUseCase
import com.milerix.alldocument.model.DocumentType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * documentProvider is a plain constructor parameter, used only to build documentsFlow and not kept
 * as a property.
 */
class UnlockPdfViewModel(
    documentProvider: DocumentProviderImpl,
    val unlocker: UnlockPdfFileUseCase,
) : StateViewModel<UnlockPdfState>() {
    // Only locked PDFs are offered.
    val documentsFlow: StateFlow<DocumentsState> =
        documentProvider.documents
            .map { docs -> DocumentsSuccess(docs.filter { it.documentType == DocumentType.PDF && it.isLocked }) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty)

    /**
     * The screen state starts from UnlockPdfState's defaults.
     */
    override fun createInitialState(): UnlockPdfState = UnlockPdfState()
}
