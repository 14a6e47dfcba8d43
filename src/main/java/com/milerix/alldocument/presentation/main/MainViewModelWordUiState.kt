/*
 * Builds the Word documents state by delegating to mapDocumentResult with DocumentType.WORD and
 * the caller's filter and sort flag.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.DocumentsState
import com.milerix.alldocument.model.DocumentType

internal suspend fun MainViewModel.wordUiState(
    state: DocumentsState,
    filterType: DocumentFilterType,
    sortType: Boolean,
): DocumentsState = mapDocumentResult(state, DocumentType.WORD, filterType, sortType)
