package com.milerix.alldocument.presentation.main

import app.main.callbacks.ToastMessage

internal suspend fun MainViewModel.openNewFileAddedWithFileName(fileName: String) {
    // Success opens the item the rename returns; any failure shows one generic toast.
    renameUseCase.invoke(fileName)
        .onSuccess {
            openItem(it)
        }.onFailure {
            sendEvent(
                ToastMessage(message = "Can not open new file!", isError = true)
            )
        }
}
