package com.milerix.alldocument.presentation.mergepdf

import com.milerix.alldocument.model.DocumentItem
import app.main.callbacks.DocumentsState

/**
 * Marks the documents of [referring] that are among the [selected] files.
 */
internal suspend fun MergePdfViewModel.pdfUiStateTransform(
    referring: DocumentsState,
    selected: List<DocumentItem>
): DocumentsState = mapListPdfSelectedState(selected, referring)
