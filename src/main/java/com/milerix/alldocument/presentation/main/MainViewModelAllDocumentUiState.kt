/*
 * Builds the all-documents state through mapDocumentResult, passing null where the per-type
 * variants pass a DocumentType.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.DocumentsState

internal suspend fun MainViewModel.allDocumentUiState(
    state: DocumentsState,
    filterType: DocumentFilterType,
    sortType: Boolean,
): DocumentsState = mapDocumentResult(state, null, filterType, sortType)
