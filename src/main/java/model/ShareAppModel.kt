/*
 * Describes the apps the share screen offers and tells a diffing list how to compare them.
 */
package model

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DiffUtil

/**
 * One app of the share screen: its package, label and icon. The "MORE_APP" entry (the system's
 * share chooser) has no icon.
 */
data class ShareAppModel(
    val packageName: String,
    val label: String,
    val icon: Drawable?
) {
    companion object {
        /**
         * Apps are matched by package name, so two entries with one package count as the same row.
         * The contents check compares the icon Drawable by reference, so a freshly loaded icon
         * counts as a change.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ShareAppModel>() {
            override fun areItemsTheSame(oldItem: ShareAppModel, newItem: ShareAppModel) =
                oldItem.packageName == newItem.packageName

            override fun areContentsTheSame(oldItem: ShareAppModel, newItem: ShareAppModel) =
                oldItem == newItem
        }
    }
}
