/*
 * Keeps the confirmation dialog's two buttons next to its root, and getRoot returns the
 * ConstraintLayout that holds them.
 */
package databinding

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of dialog_save_changes (FileNameDialog in confirmation mode); the dialog looks the views
 * up.
 */
class SaveChangesBinding(
    private val rootView: ConstraintLayout,
    val btnCancel: AppCompatButton,
    val btnDone: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
