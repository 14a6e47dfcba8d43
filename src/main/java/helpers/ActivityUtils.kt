/*
 * Confirms a file deletion with a two-button dialog.
 */
package helpers

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.milerix.alldocument.R

object ActivityUtils {
    /**
     * Asks before a file is deleted; only OK runs onConfirm.
     */
    fun showConfirmDialog(activity: Activity, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.delete_file_confirm)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .show()
    }
}
