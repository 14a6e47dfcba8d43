/*
 * Clears an input dialog's error message as soon as the user edits the field again.
 */
package ui

import android.text.Editable
import android.text.TextWatcher
import databinding.FilePasswordBinding
import databinding.FileNameBinding
import dialogs.FileNameDialog
import viewutils.hide

/**
 * Text watcher of the dialogs' input fields, selected by kind: 3 takes the password binding, 4 the
 * file-name dialog. Typing hides the error shown for the previous input.
 */
class AppTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {
    /**
     * Only the state after an edit matters, so the other two callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // Any kind other than 3 takes the file-name branch, and a target of another type makes
            // the cast throw.
            3 -> (target as FilePasswordBinding).pwFail.hide()
            else -> ((target as FileNameDialog).binding as FileNameBinding).errorView.hide()
        }
    }
}
