/*
 * Turns the keyboard's Done key in a dialog's text field into that dialog's submit. The mode picks
 * which dialog type is expected.
 */
package dialogs

import android.view.KeyEvent
import android.widget.TextView
import android.view.inputmethod.EditorInfo

/**
 * The keyboard's Done action of the dialogs' input fields: mode 0 submits the password dialog,
 * any other mode the file-name dialog.
 */
class DialogEditorActionListener(
    val dialog: Any,
    val mode: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false lets every other editor action keep its default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        when (mode) {
            // The cast throws if dialog is not the type that mode names.
            0 -> (dialog as FilePasswordDialog).submit()
            else -> (dialog as FileNameDialog).submit()
        }
        return true
    }
}
