package com.milerix.alldocument.presentation.main

import android.net.Uri
import app.main.callbacks.ToastMessage

internal suspend fun MainViewModel.onSelectedFileFromFileManager(uri: Uri) {
    openFromUri.invoke(uri)
        .onSuccess { item ->
            openItem(item)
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
