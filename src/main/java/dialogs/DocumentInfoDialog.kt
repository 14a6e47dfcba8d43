/*
 * Shows a dialog describing one DocumentItem: its title, type icon, name and formatted
 * modification date. createBinding inflates the layout and looks up each required child by id.
 * onInitViews wires the cancel and done buttons to DocumentInfoClickListener with modes 0 and 1.
 * onInitData copies the constructor values into the bound views. If a required child is missing,
 * binding fails with a NullPointerException that names that id's resource.
 */
package dialogs

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BindingDialog
import com.milerix.alldocument.model.DocumentItem
import databinding.DocumentInfoBinding
import formatting.formatDate
import viewutils.setOnClick

class DocumentInfoDialog(
    context: Context,
    val title: String,
    val documentItem: DocumentItem,
    val onDone: () -> Unit,
    val onCancel: () -> Unit
) : BindingDialog(context) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun createBinding(): ViewBinding {
        // The view is inflated with a null parent and attachToRoot false, so it is not attached to
        // any parent here.
        val view = layoutInflater.inflate(2131558485, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var id = 2131361941
        val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (btnCancel != null) {
            id = 2131361944
            val btnDone = ViewBindings.findChildViewById<AppCompatButton>(view, id)
            if (btnDone != null) {
                id = 2131361979
                // This container is only checked for presence; DocumentInfoBinding does not
                // receive it.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = 2131362161
                    val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (iconView != null) {
                        id = 2131362628
                        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                        if (titleView != null) {
                            id = 2131362673
                            val dateView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (dateView != null) {
                                id = 2131362674
                                val nameView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (nameView != null) {
                                    // The root is cast to ConstraintLayout, so the inflated
                                    // layout's root view must be one.
                                    return DocumentInfoBinding(
                                        view as ConstraintLayout,
                                        btnCancel,
                                        btnDone,
                                        iconView,
                                        titleView,
                                        dateView,
                                        nameView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returns null. id still holds the id of the failing
        // lookup, because each id is assigned just before its lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onInitViews() {
        val dialogBinding = binding as DocumentInfoBinding
        dialogBinding.btnCancel.setOnClick(true, DocumentInfoClickListener(this, 0))
        dialogBinding.btnDone.setOnClick(true, DocumentInfoClickListener(this, 1))
    }

    override fun onInitData() {
        val dialogBinding = binding as DocumentInfoBinding
        dialogBinding.titleView.text = title
        dialogBinding.iconView.setImageResource(documentItem.documentType.iconRes)
        dialogBinding.nameView.text = documentItem.name
        dialogBinding.dateView.text = formatDate(documentItem.dateModified)
    }

    /**
     * Always false, unlike FileNameDialog, which defers to the base class in its save-changes
     * mode.
     */
    override fun isCancelableDialog() = false
}
