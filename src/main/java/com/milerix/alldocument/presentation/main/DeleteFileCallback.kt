/*
 * Wraps a document deletion as a no-argument function. Invoking it launches deleteFile for the
 * held document in the coroutine scope of the activity's view model.
 */
package com.milerix.alldocument.presentation.main

import androidx.lifecycle.viewModelScope
import com.milerix.alldocument.model.DocumentItem
import kotlinx.coroutines.launch

/**
 * Implementation of Function0 for deleting a file.
 */
class DeleteFileCallback(private val activity: MainActivity, private val document: DocumentItem) :
    () -> Unit {
    override fun invoke() {
        activity.viewModel.viewModelScope.launch { activity.viewModel.deleteFile(document) }
    }
}
