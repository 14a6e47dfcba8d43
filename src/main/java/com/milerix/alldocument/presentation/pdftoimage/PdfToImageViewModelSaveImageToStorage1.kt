package com.milerix.alldocument.presentation.pdftoimage

import pdftoimage.PdfToImageViewModel
import app.documents.flow.SaveImageFailure
import app.documents.flow.SaveImageSuccess
import util.fileLabel

internal suspend fun PdfToImageViewModel.saveImageToStorage() {
    // Without a rendered bitmap nothing is saved and the loading flag is left as it is.
    val originalBitmap = currentState.bitmap ?: return
    setState(currentState.copy(loading = true))
    val fileName = fileLabel("Pdf_to_image")
    documentProvider.saveBitmap(originalBitmap to fileName)
        .onSuccess {
            setState(currentState.copy(loading = false))
            sendEvent(SaveImageSuccess)
        }.onFailure {
            setState(currentState.copy(loading = false))
            // a save the user cancelled is not reported as an error
            if (it.message != "CANCEL_BY_SELF") {
                sendEvent(SaveImageFailure(it.message))
            }
        }
}
