/*
 * Saves the selected rendered bitmap as an image named after the current time in milliseconds.
 * isLoading is set around the save, and the outcome is sent as a one-time event.
 */
package com.milerix.alldocument.presentation.pdftoimage

import pdftoimage.PdfToImageViewModel
import app.documents.flow.SaveImageFailure
import app.documents.flow.SaveImageSuccess

internal suspend fun PdfToImageViewModel.saveImageToStorage() {
    // Without a rendered bitmap nothing is saved and the loading flag is left as it is.
    val originalBitmap = currentState.bitmapSelected ?: return
    setState(currentState.copy(isLoading = true))
    // Example: a save at 1234 ms is named "Pdf_to_image_1234".
    val fileName = "Pdf_to_image_${System.currentTimeMillis()}"
    documentUseCases(originalBitmap to fileName)
        .onSuccess {
            // Both outcomes clear isLoading before any event is sent.
            setState(currentState.copy(isLoading = false))
            sendEvent(SaveImageSuccess)
        }.onFailure {
            setState(currentState.copy(isLoading = false))
            // a save the user cancelled is not reported as an error
            if (it.message != "CANCEL_BY_SELF") {
                sendEvent(SaveImageFailure(it.message))
            }
        }
}
