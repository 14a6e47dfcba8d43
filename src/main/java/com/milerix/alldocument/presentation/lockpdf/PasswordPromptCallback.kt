/*
 * Handles a password entered for one document. In the view model's scope, it sets the state's
 * first field to true and runs the lock use case with the document and password. It then resets
 * that field to false on either outcome and sends a SuccessState or an ErrorState with the failure
 * message.
 */
package com.milerix.alldocument.presentation.lockpdf

import androidx.lifecycle.viewModelScope
import com.milerix.alldocument.model.DocumentItem
import kotlinx.coroutines.launch
import lockpdf.ErrorState
import lockpdf.SuccessState

internal class PasswordPromptCallback(
  private val fragment: LockPdfFragment,
  private val document: DocumentItem,
) : (
  String,
  Function1<
    @ParameterName(name = "isValidated")
    Boolean,
    Unit,
    >
  ) ->
Unit {
  override fun invoke(
    password: String,
    onValidated: (@ParameterName(name = "isValidated")Boolean) -> Unit
  ) {
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch {
      viewModel.updateState(viewModel.getState().copy(true))
      viewModel.lockPdfUseCase(Pair(document, password))
        .onSuccess {
          viewModel.updateState(viewModel.getState().copy(false))
          viewModel.sendEvent(SuccessState(document))
        }.onFailure {
          viewModel.updateState(viewModel.getState().copy(false))
          viewModel.sendEvent(ErrorState( it.message))
        }
    }
    // Reports acceptance immediately, before the launched work finishes.
    onValidated(true)
  }
}
