/*
 * Click handler for the save-changes buttons: mode 0 runs the dialog's argument action, any other
 * mode runs its callback, and both then dismiss the dialog.
 */
package dialogs

import android.view.View
import app.pdf.callbacks.PdfFileFragmentAction

class ActionClickListener(
    val dialog: FileNameDialog,
    val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                (dialog.argument as PdfFileFragmentAction).invoke()
                dialog.dismiss()
            }
            else -> {
                (dialog.callback as PdfFileFragmentAction).invoke()
                dialog.dismiss()
            }
        }
    }
}
