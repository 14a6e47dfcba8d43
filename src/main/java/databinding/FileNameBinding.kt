/*
 * A typed holder for the file name dialog's views: the name input, the error text and the cancel
 * and done buttons. It builds nothing itself.
 */
package databinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of dialog_file_name (FileNameDialog in name-input mode); the dialog looks the views up.
 */
class FileNameBinding(
    private val rootView: ConstraintLayout,
    val btnCancel: AppCompatButton,
    val btnDone: AppCompatButton,
    val nameInput: AppCompatEditText,
    val errorView: TextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given at construction, which contains every field above.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
