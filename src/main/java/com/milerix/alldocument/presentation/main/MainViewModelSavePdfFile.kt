/*
 * Saves a PDF stream under a file name and opens the saved document. A save that returns no item
 * and a save that fails each get their own error toast.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.ToastMessage
import com.milerix.alldocument.model.DocumentItem
import java.io.InputStream

internal suspend fun MainViewModel.savePdfFile(stream: InputStream, fileName: String) {
    saveUseCase.invoke(Pair(stream, fileName))
        .onSuccess { item ->
            if (item != null) {
                // A non-null item is opened through openDocumentFile. A null success value shows
                // "Can not open file" rather than "Save error".
                openDocumentFile(item as DocumentItem)
            } else {
                sendEvent(
                    ToastMessage("Can not open file", true)
                )
            }
        }.onFailure {
            sendEvent(
                ToastMessage("Save error", true)
            )
        }
}
