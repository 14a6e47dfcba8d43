/*
 * Small UI helpers for adapters and tools: a pass-through for the click listener and the dialog
 * that ends a tool's run.
 */
package utils

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import viewutils.setOnClick

object ViewAnimUtils {
    /**
     * The app's click helper (viewutils.setOnClick) for views bound in adapters.
     */
    fun setClickListener(view: View, anim: Boolean, action: (View) -> Unit) = view.setOnClick(anim, action)

    /**
     * Tells that a tool made the document; open hands it on, close leaves it in the list.
     */
    fun showResultDialog(
        context: Context,
        title: String,
        document: DocumentItem,
        onClose: () -> Unit,
        onOpen: () -> Unit
    ) {
        // The dialog can't be cancelled, so back and outside taps don't dismiss it. The user
        // leaves it only through Close or Open, which run onClose or onOpen.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(document.name)
            .setCancelable(false)
            .setNegativeButton(R.string.split_result_close) { _, _ -> onClose() }
            .setPositiveButton(R.string.new_file_open) { _, _ -> onOpen() }
            .show()
    }
}
