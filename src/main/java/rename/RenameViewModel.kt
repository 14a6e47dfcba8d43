/*
 * Holds the rename dialog's outcome as state that the dialog observes.
 */
package rename

import app.base.StateViewModel
import com.milerix.alldocument.domain.RenameDocumentUseCase

/**
 * View model of RenameFileDialog. The dialog runs renameDocumentUseCase itself and stores the
 * result here, where a success closes the dialog.
 */
class RenameViewModel(val renameDocumentUseCase: RenameDocumentUseCase) : StateViewModel<RenameUiState>() {
    /**
     * Starts with renameResult null, meaning no rename has finished yet.
     */
    override fun createInitialState(): RenameUiState = RenameUiState()
}

/**
 * renameResult holds the new absolute path on success; null until a rename has finished.
 */
data class RenameUiState(val renameResult: Result<String>? = null)
