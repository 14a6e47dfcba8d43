/*
 * Deletes the documents held in the state's selection and reports the outcome as a one-off event,
 * while the state's loading flag stays set for the duration of the call.
 */
package app.documentoption

import androidx.lifecycle.viewModelScope
import app.base.StateViewModel
import com.milerix.alldocument.domain.DocumentFileUseCase
import kotlinx.coroutines.launch

class DocumentOptionViewModel constructor(
    private val deleteUseCase: DocumentFileUseCase
) : StateViewModel<DocumentOptionViewState>() {

    override fun createInitialState() = DocumentOptionViewState(false, emptyList(), emptyList())

    var state: DocumentOptionViewState
        get() = getState()
        set(value) = setState(value)

    fun deleteDocuments() {
        viewModelScope.launch {
            updateState(getState().copy(isLoading = true))
            val documents = getState().listDocSelected
            val result = deleteUseCase.invoke(documents)
            if (result.isSuccess) {
                sendEvent(OptionEvent("Files deleted!", false))
            } else {
                sendEvent(OptionEvent("Delete error!", true))
            }
            // Reset after either outcome, so a failed delete does not leave the loading flag on.
            updateState(getState().copy(isLoading = false))
        }
    }
}
