/*
 * Opens a newly added file found by its name. renameUseCase resolves the name to a document, and
 * openDocumentFile then sends the event that opens it.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.ToastMessage
import com.milerix.alldocument.model.DocumentItem

internal suspend fun MainViewModel.openNewFileAddedWithFileName(fileName: String) {
    // Success opens the item the rename returns; any failure shows one generic toast.
    renameUseCase.invoke(fileName)
        .onSuccess {
            // A failure inside openDocumentFile sends no toast of its own.
            openDocumentFile(it as DocumentItem)
        }.onFailure {
            sendEvent(
                ToastMessage(message = "Can not open new file!", isError = true)
            )
        }
}
