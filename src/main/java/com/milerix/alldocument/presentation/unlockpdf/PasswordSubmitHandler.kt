/*
 * Runs the unlock for one document with the typed password, raising the state's show flag
 * meanwhile and reporting the outcome as an event.
 */
package com.milerix.alldocument.presentation.unlockpdf

import androidx.lifecycle.viewModelScope
import app.pdf.state.UnlockPdfError
import app.pdf.state.UnlockPdfSuccess
import com.milerix.alldocument.model.DocumentItem
import kotlinx.coroutines.launch

// Starts unlocking in the view model's scope and confirms the entered password right away.
class PasswordSubmitHandler(
    private val fragment: UnlockPdfFragment,
    private val document: DocumentItem
) : (String, (Boolean) -> Unit ) -> Unit {

    override fun invoke(password: String, callback: (Boolean) -> Unit) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            viewModel.updateState(viewModel.currentState.copy(show = true))
            // The success and failure branches both clear show before sending their event.
            viewModel.unlocker(document to password)
                .onSuccess {
                    viewModel.updateState(viewModel.currentState.copy(show = false))
                    viewModel.sendEvent(event = UnlockPdfSuccess(document = document))
                }.onFailure { e ->
                    viewModel.updateState(viewModel.currentState.copy(show = false))
                    viewModel.sendEvent(event = UnlockPdfError(message = e.message))
                }
        }
        // This runs before the launched unlock finishes, so a wrong password is reported only
        // through UnlockPdfError.
        callback(true)
    }
}
