/*
 * Filters a success state down to favorite documents, and any other DocumentsState fails the cast.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess

internal val favoriteUiState get() = { a: DocumentsState ->
    DocumentsSuccess(docs = (a as DocumentsSuccess).docs.filter { it.isFavorite })
}
