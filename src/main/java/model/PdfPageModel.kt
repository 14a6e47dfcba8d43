/*
 * Describes the rendered pages of a PDF, one entry per page, for a list that diffs them.
 */
package model

import android.graphics.Bitmap
import androidx.recyclerview.widget.DiffUtil

/**
 * One rendered page of the PDF being split; pageIndex is zero-based.
 */
data class PdfPageModel(
    val pageIndex: Int,
    val isSelected: Boolean,
    val bitmap: Bitmap?,
) {
    companion object {
        /**
         * Pages are matched by index, so a page whose selection or bitmap changes is rebound in
         * place. The contents check uses data-class equality, which compares bitmaps by reference.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PdfPageModel>() {
            override fun areItemsTheSame(oldItem: PdfPageModel, newItem: PdfPageModel) =
                oldItem.pageIndex == newItem.pageIndex

            override fun areContentsTheSame(oldItem: PdfPageModel, newItem: PdfPageModel) =
                oldItem == newItem
        }
    }
}
