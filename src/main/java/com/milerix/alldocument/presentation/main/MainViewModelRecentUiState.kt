/*
 * Keeps the recently flagged documents from a success state, with the newest lastOpenTime first,
 * and any other state fails the cast.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess

internal val recentUiState get() = { a: DocumentsState ->
    DocumentsSuccess(
        docs = (a as DocumentsSuccess).docs
            .filter { it.isRecently }
            .sortedByDescending { item -> item.lastOpenTime }
    )
}
