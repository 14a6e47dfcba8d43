/*
 * A one-tap confirmation dialog for deletions.
 */
package utils

import android.app.AlertDialog
import android.content.Context
import com.milerix.alldocument.R

/**
 * Asks before deleting; onConfirm runs only when the user confirms.
 */
fun Context.showDeleteConfirmation(onConfirm: () -> Unit) {
    // Cancel has a null listener and only dismisses. Back or a tap outside also dismisses without
    // calling onConfirm.
    AlertDialog.Builder(this)
        .setMessage(R.string.lists_delete_confirm)
        .setPositiveButton(R.string.lists_delete) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.lists_cancel, null)
        .show()
}
