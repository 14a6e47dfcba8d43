/*
 * Marks each document in a success state as selected or not, based on the chosen list. The work
 * runs on defaultDispatcher.
 */
package com.milerix.alldocument.presentation.mergepdf

import com.milerix.alldocument.model.DocumentItem
import kotlinx.coroutines.withContext
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess

internal suspend fun MergePdfViewModel.mapListPdfSelectedState(
    list: List<DocumentItem>,
    state: DocumentsState
): DocumentsState {
    return withContext(defaultDispatcher) {
        when {
            // With an empty selection or a non-success state, the state is returned as it is, so
            // any existing isSelected flags stay unchanged.
            list.isEmpty() || state !is DocumentsSuccess -> state
            else -> DocumentsSuccess(
                docs = state.docs.map { doc ->
                    doc.copy(isSelected = list.any { it.path == doc.path })
                },
            )
        }
    }
}
