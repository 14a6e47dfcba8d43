/*
 * Gives the lock screen the documents it may lock, kept current from the document provider,
 * together with the use case that locks them. LockPdfState itself tracks only whether a lock is
 * running.
 */
package lockpdf

import androidx.lifecycle.viewModelScope
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import app.base.StateViewModel
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.LockPdfFileUseCase
import com.milerix.alldocument.model.DocumentType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * documentsState starts as ListEmpty and runs the filter on every new document list. It keeps
 * collecting for 5 seconds after the last collector leaves, so a screen rotation does not restart
 * the upstream.
 */
class LockPdfViewModel(
    documentProvider: DocumentProviderImpl,
    val lockPdfUseCase: LockPdfFileUseCase,
) : StateViewModel<LockPdfState>() {
    // Only PDFs that are not locked yet are offered.
    val documentsState: StateFlow<DocumentsState> =
        documentProvider.documents
            .map { docs -> DocumentsSuccess(docs.filter { it.documentType == DocumentType.PDF && !it.isLocked }) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty)

    /**
     * A new view model starts with isLoading false.
     */
    override fun createInitialState(): LockPdfState = LockPdfState()
}
