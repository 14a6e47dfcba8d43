/*
 * Serves three roles for the password dialog: mode 0 cancels, mode 1 submits, and any other mode
 * receives the check result, dismissing on true and showing pwFail on false.
 */
package dialogs

import databinding.FilePasswordBinding
import viewutils.show

class PasswordDialogListener(
    val dialog: FilePasswordDialog,
    val mode: Int
) : (Any) -> Unit {

    override fun invoke(any: Any) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                dialog.onCancel()
            }
            1 -> dialog.submit()
            // Result of the password check
            else -> when {
                any as Boolean -> dialog.dismiss()
                else -> (dialog.binding as FilePasswordBinding).pwFail.show()
            }
        }
    }
}
