/*
 * Runs the open use case for a document and, on success, sends an event with the item the use case
 * returned.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.OpenDocumentFile
import com.milerix.alldocument.model.DocumentItem

internal suspend fun MainViewModel.openDocumentFile(item: DocumentItem) {
    // A failure sends no event here, unlike the other open paths.
    openUseCase.invoke(item)
        .onSuccess {
            // The event carries the returned item, not the argument passed in.
            sendEvent(
                OpenDocumentFile(document = it as DocumentItem)
            )
        }
}
