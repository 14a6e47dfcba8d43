/*
 * Exposes the provider's Word documents as a state flow for the conversion screen and defines the
 * success and error events a conversion reports. The view model keeps no screen state of its own,
 * so its state type is Unit.
 */
package com.milerix.alldocument.presentation.wordtopdf

import androidx.lifecycle.viewModelScope
import app.documents.flow.filterWordFromState
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import app.base.StateViewModel
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.WordToPdfUseCase
import com.milerix.alldocument.model.DocumentItem
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Outcome of one conversion, sent as a one-time event. */
data class ConvertSuccess(val item: DocumentItem)

/**
 * message is nullable, so the screen needs its own fallback text.
 */
data class ConvertError(val message: String?)

/**
 * documentProvider is used only to build state. converter is the use case kept for conversions.
 */
class WordToPdfViewModel(
    documentProvider: DocumentProviderImpl,
    val converter: WordToPdfUseCase,
) : StateViewModel<Unit>() {
    /**
     * With a Unit state there is nothing to build.
     */
    override fun createInitialState() = Unit

    // The Word documents of the store; ListEmpty until the first list arrives.
    val state: StateFlow<DocumentsState> =
        documentProvider.documents
            .map { DocumentsSuccess(it).filterWordFromState() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty)
}
