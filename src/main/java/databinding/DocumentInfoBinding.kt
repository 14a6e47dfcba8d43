/*
 * Holds the views of the document details dialog as typed fields: the icon, title, date and name
 * views and the two buttons. It wraps an existing view tree and inflates nothing itself.
 */
package databinding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of document_info (the document details dialog); DocumentInfoDialog looks the views up.
 */
class DocumentInfoBinding(
    private val rootView: ConstraintLayout,
    val btnCancel: AppCompatButton,
    val btnDone: AppCompatButton,
    val iconView: AppCompatImageView,
    val titleView: AppCompatTextView,
    val dateView: AppCompatTextView,
    val nameView: AppCompatTextView
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given at construction, the top of the dialog's view tree.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
