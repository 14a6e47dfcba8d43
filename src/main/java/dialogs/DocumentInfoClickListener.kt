/*
 * Lets one class act as the click action for both buttons of the info dialog.
 */
package dialogs

import android.view.View

/**
 * Buttons of DocumentInfoDialog: kind 0 (cancel) runs onCancel, any other kind (done) runs onDone;
 * both then close the dialog.
 */
class DocumentInfoClickListener(
    val dialog: DocumentInfoDialog,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 0) dialog.onCancel() else dialog.onDone()
        // dismiss runs after the callback, so the callback still sees the dialog open.
        dialog.dismiss()
    }
}
