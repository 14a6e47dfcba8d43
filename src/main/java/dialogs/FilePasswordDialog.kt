/*
 * Asks for a file password and hands it to onSubmit together with a result callback, so the check
 * can finish later and decide whether the dialog closes. createBinding inflates the layout and
 * verifies its children. onInitData fills in the message and wires the cancel and done buttons,
 * the keyboard action and a text watcher. It also registers a show listener that raises the
 * keyboard on the password field. submit reads the trimmed password; PasswordDialogListener in
 * mode 2 then dismisses on true or reveals pwFail on false.
 */
package dialogs

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BindingDialog
import com.milerix.alldocument.R
import com.google.android.material.textfield.TextInputLayout
import databinding.FilePasswordBinding
import ui.AppTextWatcher
import viewutils.setOnClick

class FilePasswordDialog(
    val dialogContext: Context,
    fileName: String,
    val messageRes: Int = R.string.file_password_message,
    val onSubmit: (String, (Boolean) -> Unit) -> Unit,
    val onCancel: () -> Unit
) : BindingDialog(dialogContext) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558488, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var id = 2131361941
        val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (btnCancel != null) {
            id = 2131361944
            val btnDone = ViewBindings.findChildViewById<AppCompatButton>(view, id)
            if (btnDone != null) {
                id = 2131362076
                val passwordInput = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                if (passwordInput != null) {
                    id = 2131362461
                    val pwFail = ViewBindings.findChildViewById<TextView>(view, id)
                    if (pwFail != null) {
                        id = 2131362477
                        if (ViewBindings.findChildViewById<TextInputLayout>(view, id) != null) {
                            id = 2131362671
                            // This text view is checked for presence only; it is not part of
                            // FilePasswordBinding.
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                id = 2131362718
                                val messageView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (messageView != null) {
                                    return FilePasswordBinding(
                                        view as ConstraintLayout,
                                        btnCancel,
                                        btnDone,
                                        passwordInput,
                                        pwFail,
                                        messageView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // id identifies the lookup that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onInitData() {
        val dialogBinding = binding as FilePasswordBinding
        // messageRes defaults to file_password_message, so callers can reuse the dialog with
        // another message.
        dialogBinding.messageView.text = dialogContext.getString(messageRes)

        // Cancel uses PasswordDialogListener mode 0, which dismisses and then calls onCancel; Done
        // uses mode 1, which calls submit.
        dialogBinding.btnCancel.setOnClick(false, PasswordDialogListener(this, 0))
        dialogBinding.btnDone.setOnClick(false, PasswordDialogListener(this, 1))
        dialogBinding.passwordInput.let { input ->
            input.setOnEditorActionListener(DialogEditorActionListener(this, 0))
            // The watcher receives the binding rather than the dialog, unlike FileNameDialog,
            // which passes itself.
            input.addTextChangedListener(AppTextWatcher(dialogBinding, 3))
        }

        // With mode 0, DialogShowListener raises the keyboard on passwordInput when the dialog
        // appears.
        setOnShowListener(DialogShowListener(this, 0))
    }

    override fun isCancelableDialog() = false

    fun submit() {
        val password = (binding as FilePasswordBinding).passwordInput.text.toString().trim()
        // Surrounding spaces are trimmed before onSubmit sees the password. The dialog stays open
        // until the result callback receives true.
        onSubmit(password, PasswordDialogListener(this, 2))
    }
}
