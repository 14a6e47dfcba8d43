/*
 * Follows the same flow as the name-based variant, except that openByPathUseCase resolves the
 * document from a file path before openDocumentFile opens it.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.ToastMessage
import com.milerix.alldocument.model.DocumentItem

internal suspend fun MainViewModel.openNewFileAddedWithPath(path: String) {
    // Opens the document the path lookup returns; failures get the same toast as the rename
    // path.
    openByPathUseCase.invoke(path)
        .onSuccess {
            // If the lookup succeeds and the later open fails, no toast appears, because
            // openDocumentFile reports nothing on failure.
            openDocumentFile(it as DocumentItem)
        }.onFailure {
            sendEvent(
                ToastMessage(message = "Can not open new file!", isError = true)
            )
        }
}
