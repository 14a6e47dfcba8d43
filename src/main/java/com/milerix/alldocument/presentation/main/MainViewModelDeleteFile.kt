/*
 * Deletes one document by wrapping it in a single-item list for deleteUseCase, then reports the
 * outcome as a toast event.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.ToastMessage
import com.milerix.alldocument.model.DocumentItem

internal suspend fun MainViewModel.deleteFile(item: DocumentItem) {
    deleteUseCase.invoke(listOf(item))
        .onSuccess {
            sendEvent(ToastMessage(message = "File deleted!"))
        }.onFailure {
            // A failure sends its toast with isError set to true, and the exception itself is not
            // passed on.
            sendEvent(ToastMessage(message = "Delete error!", isError = true))
        }
}
