package com.milerix.alldocument.presentation.main

import app.main.callbacks.ToastMessage
import java.io.InputStream

internal suspend fun MainViewModel.savePdfFile(stream: InputStream, fileName: String) {
    saveUseCase.invoke(Pair(stream, fileName))
        .onSuccess { item ->
            if (item != null) {
                openItem(item)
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
