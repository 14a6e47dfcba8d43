/*
 * Resolves a file picked in the file manager into a document and passes it to openDocumentFile,
 * which sends the open event. A failed resolve ends in an error toast.
 */
package com.milerix.alldocument.presentation.main

import android.net.Uri
import app.main.callbacks.ToastMessage
import com.milerix.alldocument.model.DocumentItem

internal suspend fun MainViewModel.onSelectedFileFromFileManager(uri: Uri) {
    // The success value must be a DocumentItem, because the cast below depends on it.
    openFromUri.invoke(uri)
        .onSuccess { item ->
            openDocumentFile(item as DocumentItem)
        }
        .onFailure {
            // The user sees only a generic toast; the failure's message goes to standard output.
            sendEvent(
                ToastMessage(
                    message = "Failed to open the file!",
                    isError = true
                )
            )
            println("Open File From file manager error: ${it.message}")
        }
}
