package com.milerix.alldocument.presentation.wordtopdf

import androidx.lifecycle.viewModelScope
import com.milerix.alldocument.model.DocumentItem
import kotlinx.coroutines.launch

// Converts the clicked document to PDF and reports the outcome through the view model.
class ConvertItemClickHandler(
    private val activity: WordToPdfActivity
) : (DocumentItem) -> Unit by { item ->
    val viewModel = activity.viewModel
    /**
     * Runs in viewModelScope, so a conversion outlives activity recreation. Results go to the view
     * model, not the activity.
     */
    viewModel.viewModelScope.launch {
        viewModel.converter(item)
            .onSuccess {
                viewModel.sendEvent(ConvertSuccess(item))
            }.onFailure {
                viewModel.sendEvent(ConvertError(it.message))
            }
    }
}
