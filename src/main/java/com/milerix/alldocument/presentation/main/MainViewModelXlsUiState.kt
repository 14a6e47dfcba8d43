/*
 * Builds the XLS documents state by delegating to mapDocumentResult with DocumentType.XLS and the
 * caller's filter and sort flag.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.DocumentsState
import com.milerix.alldocument.model.DocumentType

internal suspend fun MainViewModel.xlsUiState(
    state: DocumentsState,
    filterType: DocumentFilterType,
    sortType: Boolean,
): DocumentsState = mapDocumentResult(state, DocumentType.XLS, filterType, sortType)
