package com.milerix.alldocument.presentation.main

import app.main.callbacks.ToastMessage

internal suspend fun MainViewModel.openNewFileAddedWithPath(path: String) {
    // Opens whatever documentProvider returns for path; failures get the same toast as the rename
    // path.
    documentProvider.open(path)
        .onSuccess {
            openItem(it)
        }.onFailure {
            sendEvent(
                ToastMessage(message = "Can not open new file!", isError = true)
            )
        }
}
