/*
 * A typed holder for the password dialog's views: the password input, the failure text pwFail, a
 * message text and the cancel and done buttons.
 */
package databinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of dialog_file_password (FilePasswordDialog); the dialog looks the views up.
 */
class FilePasswordBinding(
    private val rootView: ConstraintLayout,
    val btnCancel: AppCompatButton,
    val btnDone: AppCompatButton,
    val passwordInput: AppCompatEditText,
    val pwFail: TextView,
    val messageView: AppCompatTextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given at construction. All the other fields are views inside
     * it.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
