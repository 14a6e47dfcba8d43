/*
 * Dismisses the dialog for mode 0; any other mode calls submit.
 */
package dialogs

import android.view.View

class FileNameDialogListener(
    val dialog: FileNameDialog,
    val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> dialog.submit()
        }
    }
}
