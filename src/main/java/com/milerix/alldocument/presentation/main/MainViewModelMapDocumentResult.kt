/*
 * Narrows a documents state to one document type and orders it by the chosen field and direction,
 * returning a new success state. States that are not a success pass through untouched. The work
 * runs on the view model's defaultDispatcher, so the caller only suspends while the list is
 * filtered and sorted.
 */
package com.milerix.alldocument.presentation.main

import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import com.milerix.alldocument.model.DocumentType
import kotlinx.coroutines.withContext

/**
 * Filtering and sorting run on dispatcher, not in the caller's context.
 */
internal suspend fun MainViewModel.mapDocumentResult(
    source: DocumentsState,
    documentType: DocumentType?,
    filterType: DocumentFilterType,
    sortType: Boolean,
): DocumentsState = withContext(defaultDispatcher) {
    // Any state other than success is returned as is, without filtering or sorting.
    if (source !is DocumentsSuccess) return@withContext source
    // A null type keeps documents of every type
    val files = if (documentType != null) {
        // filter keeps the source order. The sort below then decides the final order.
        source.docs.filter { it.documentType == documentType }
    } else {
        source.docs
    }
    // sortType true sorts ascending; false sorts descending for every field.
    val sortedFiles = when (filterType) {
        DocumentFilterType.NAME -> {
            // sortedBy and sortedByDescending are stable, so entries with equal keys keep their
            // filtered order. For example, two files with the same name stay in their source
            // order.
            if (sortType) files.sortedBy { it.name }
            else files.sortedByDescending { it.name }
        }

        DocumentFilterType.DATE -> {
            if (sortType) files.sortedBy { it.dateModified }
            else files.sortedByDescending { it.dateModified }
        }

        DocumentFilterType.SIZE -> {
            if (sortType) files.sortedBy { it.size }
            else files.sortedByDescending { it.size }
        }
    }
    // The result wraps a new list. source.docs itself is left unchanged.
    DocumentsSuccess(docs = sortedFiles)
}
