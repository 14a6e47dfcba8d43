/*
 * Opens the password prompt with a single call from any screen.
 */
package dialogs

import android.content.Context

object DialogHelper {
    /**
     * Opens the password dialog for fileName with dialogType as its message; handler gets the
     * entered password and the callback that closes the dialog on true.
     */
    fun showPasswordDialog(
        context: Context,
        fileName: String,
        dialogType: Int,
        handler: (String, (Boolean) -> Unit) -> Unit,
    ) {
        // The dialog is built and shown at once, and an empty lambda fills the constructor's last
        // parameter.
        FilePasswordDialog(context, fileName, dialogType, handler) {}.show()
    }
}
