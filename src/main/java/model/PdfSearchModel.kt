package model

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DiffUtil

/**
 * One app of the share screen: its package, label and icon. The "MORE_APP" entry (the system's
 * share chooser) has no icon.
 */
data class PdfSearchModel(
    val packageName: String,
    val label: String,
    val icon: Drawable?
) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PdfSearchModel>() {
            override fun areItemsTheSame(oldItem: PdfSearchModel, newItem: PdfSearchModel) =
                oldItem.packageName == newItem.packageName

            override fun areContentsTheSame(oldItem: PdfSearchModel, newItem: PdfSearchModel) =
                oldItem == newItem
        }
    }
}
