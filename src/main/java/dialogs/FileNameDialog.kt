/*
 * Serves two dialogs from one class, chosen by mode: a save-changes confirmation with two
 * PdfFileFragmentAction callbacks, and a file-name prompt that passes the trimmed name to a
 * (String) -> Unit callback. The private constructor is reached only through the public ones,
 * which fix mode to 0 or 1 and supply the matching argument and callback types. createBinding
 * inflates the layout for the mode. onInitViews wires the buttons and input to listeners that read
 * argument and callback back through casts. submit validates the name before invoking the
 * callback. Every mode-specific cast relies on the mode set at construction.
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
import app.pdf.callbacks.PdfFileFragmentAction
import com.google.android.material.textfield.TextInputLayout
import databinding.FileNameBinding
import databinding.SaveChangesBinding
import ui.AppTextWatcher
import viewutils.setOnClick
import viewutils.show

/**
 * argument holds the discard action in mode 0 and the default file name in mode 1; the concrete
 * function type of callback also depends on mode.
 */
class FileNameDialog private constructor(
        context: Context,
        val mode: Int,
        val argument: Any,
        val callback: Function<*>
) : BindingDialog(context) {
    constructor(context: Context, onDiscard: PdfFileFragmentAction, callback: PdfFileFragmentAction)
            : this(context, MODE_SAVE_CHANGES_DIALOG, onDiscard, callback)

    constructor(context: Context, defaultFileName: String, callback: (String) -> Unit)
            : this(context, MODE_FILE_NAME_DIALOG, defaultFileName, callback)

    companion object {
        const val DEFAULT_MODE = 0
        const val DEFAULT_FLAG_INPUT = 0

        // Confirmation with two actions
        private const val MODE_SAVE_CHANGES_DIALOG = 0

        // File name input
        private const val MODE_FILE_NAME_DIALOG = 1
    }

    override fun createBinding(): ViewBinding {
        when (mode) {
            MODE_SAVE_CHANGES_DIALOG -> {
                val view = layoutInflater.inflate(2131558487, null, false)
                // Tracks the id of the view being looked up, reported if it is missing
                var id = 2131361941
                val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(view, id)
                if (btnCancel != null) {
                    id = 2131361944
                    val btnDone = ViewBindings.findChildViewById<AppCompatButton>(view, id)
                    if (btnDone != null) {
                        id = 2131362036
                        // The message and title text views are only checked for presence;
                        // SaveChangesBinding does not store them.
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                            id = 2131362628
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                return SaveChangesBinding(view as ConstraintLayout, btnCancel, btnDone)
                            }
                        }
                    }
                }
                // id names whichever lookup failed, since each id is set just before its lookup.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val view = layoutInflater.inflate(2131558493, null, false)
                var id = 2131361941
                val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(view, id)
                if (btnCancel != null) {
                    id = 2131361944
                    val btnDone = ViewBindings.findChildViewById<AppCompatButton>(view, id)
                    if (btnDone != null) {
                        id = 2131362005
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                            id = 2131362075
                            val nameInput = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
                            if (nameInput != null) {
                                id = 2131362307
                                val errorView = ViewBindings.findChildViewById<TextView>(view, id)
                                if (errorView != null) {
                                    id = 2131362477
                                    // The TextInputLayout wrapper and the title view must exist in
                                    // the layout but are not passed to FileNameBinding.
                                    if (ViewBindings.findChildViewById<TextInputLayout>(view, id) != null) {
                                        id = 2131362628
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                            return FileNameBinding(
                                                view as ConstraintLayout,
                                                btnCancel,
                                                btnDone,
                                                nameInput,
                                                errorView
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onInitViews() {
        when (mode) {
            MODE_SAVE_CHANGES_DIALOG -> {
                val dialogBinding = binding as SaveChangesBinding
                // Through ActionClickListener, Cancel runs the discard action held in argument and
                // Done runs callback; each then dismisses the dialog.
                dialogBinding.btnCancel.setOnClick(true, ActionClickListener(this, 0))
                dialogBinding.btnDone.setOnClick(true, ActionClickListener(this, 1))
            }
            else -> {
                val dialogBinding = binding as FileNameBinding
                dialogBinding.nameInput.let { input ->
                    input.setText(argument as String)
                    input.setOnEditorActionListener(DialogEditorActionListener(this, 1))
                    input.addTextChangedListener(AppTextWatcher(this, 4))
                }
                // Cancel dismisses through FileNameDialogListener mode 0, and Done routes to
                // submit through mode 1.
                dialogBinding.btnCancel.setOnClick(true, FileNameDialogListener(this, 0))
                dialogBinding.btnDone.setOnClick(true, FileNameDialogListener(this, 1))
            }
        }
    }

    override fun isCancelableDialog(): Boolean {
        return when (mode) {
            // The file-name prompt is never cancelable; the save-changes dialog keeps the base
            // class behaviour.
            MODE_FILE_NAME_DIALOG -> false
            else -> super.isCancelableDialog()
        }
    }

    fun submit() {
        // Only valid in file-name mode, since binding is cast to FileNameBinding. Trimming means a
        // name made only of spaces counts as empty.
        val fileName = (binding as FileNameBinding).nameInput.text.toString().trim()

        // Example: "  report " becomes "report", so callback receives it and the dialog closes; "
        // " becomes "", so errorView is shown and the dialog stays open.
        when (fileName.isNotEmpty()) {
            true -> {
                (callback as (String) -> Unit)(fileName)
                // Dismissal follows the callback, so the callback runs while the dialog is still
                // showing.
                dismiss()
            }
            else -> (binding as FileNameBinding).errorView.show()
        }
    }
}
