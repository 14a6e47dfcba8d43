/*
 * One page thumbnail with its index and selection flag, diffed by index through the shared
 * callback.
 */
package app.pdf.callbacks

import android.graphics.Bitmap

data class PDFPreviewItem(
    val index: Int,
    val isSelected: Boolean,
    val bitmap: Bitmap
) {

    companion object {
        @JvmField
        val diffCallback = PdfPreviewDiffCallback<PDFPreviewItem>(0)
    }
}
