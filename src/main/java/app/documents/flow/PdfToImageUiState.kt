/*
 * Immutable screen state; bitmapSelected is null while no bitmap is selected.
 */
package app.documents.flow

import android.graphics.Bitmap

data class PdfToImageUiState(
    val isLoading: Boolean,
    val bitmapSelected: Bitmap?,
    val isSingleFileConvert: Boolean,
)
