/*
 * Builds a dialog's view binding by hand, then registers a state collection on the activity-scoped
 * PdfViewModel. createBinding looks up ten child ids in a fixed order and stops at the first one
 * that is absent, naming it by resource name in the exception. Only six of those views, plus the
 * root, go into the binding. The card, an inner ConstraintLayout and two text views are checked
 * for presence only. onInitData hands the view model a StateSelector and a DetailDismissListener
 * bound to this fragment, tied to the view's lifecycle.
 */
package com.milerix.alldocument.presentation.widget.bottomsheet

import callbacks.DetailDismissListener
import app.pdf.callbacks.PdfViewModel
import app.pdf.callbacks.StateSelector
import app.base.BindingDialogFragment
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.ui.binding.DetailSheetBinding
import views.ViewBinder

class DetailBottomSheet : BindingDialogFragment<DetailSheetBinding>() {

    /**
     * activityViewModels scopes the instance to the host activity, so any fragment of that
     * activity that asks for PdfViewModel this way gets the same object.
     */
    private val viewModel: PdfViewModel by activityViewModels()

    // Inflates the layout and binds its required child views; fails if one is missing.
    override fun createBinding(): DetailSheetBinding {
        // Inflated with no parent and attachToRoot false, so the root comes back detached and
        // carries no layout params from a container.
        val root = layoutInflater.inflate(2131558457, null, false)
        // missingId is set to each id just before that id is looked up, so when a lookup returns
        // null, the value left here is exactly the view that was missing.
        var missingId = 2131361893
        if ((ViewBinder.findChildViewById(2131361893, root) as CardView?) != null) {
            missingId = 2131361978
            if ((ViewBinder.findChildViewById(2131361978, root) as ConstraintLayout?) != null) {
                missingId = 2131362148
                val firstImage = ViewBinder.findChildViewById(2131362148, root) as AppCompatImageView?
                if (firstImage != null) {
                    missingId = 2131362161
                    val secondImage = ViewBinder.findChildViewById(2131362161, root) as AppCompatImageView?
                    if (secondImage != null) {
                        missingId = 2131362673
                        val firstText = ViewBinder.findChildViewById(2131362673, root) as AppCompatTextView?
                        if (firstText != null) {
                            missingId = 2131362674
                            val secondText = ViewBinder.findChildViewById(2131362674, root) as AppCompatTextView?
                            if (secondText != null) {
                                missingId = 2131362675
                                val thirdText = ViewBinder.findChildViewById(2131362675, root) as AppCompatTextView?
                                if (thirdText != null) {
                                    missingId = 2131362679
                                    // Both of these text views must exist, yet neither is passed
                                    // to the binding.
                                    if ((ViewBinder.findChildViewById(2131362679, root) as AppCompatTextView?) != null) {
                                        missingId = 2131362680
                                        if ((ViewBinder.findChildViewById(2131362680, root) as AppCompatTextView?) != null) {
                                            missingId = 2131362709
                                            val fourthText =
                                                ViewBinder.findChildViewById(2131362709, root) as AppCompatTextView?
                                            if (fourthText != null) {
                                                // Constructor arguments are positional, and several
                                                // share AppCompatTextView or AppCompatImageView, so
                                                // swapping two of them compiles but binds the wrong
                                                // view.
                                                return DetailSheetBinding(
                                                    root as ConstraintLayout,
                                                    firstImage,
                                                    secondImage,
                                                    firstText,
                                                    secondText,
                                                    thirdText,
                                                    fourthText
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the id, which makes the message
        // readable; for an id the resources do not know, it throws instead.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onInitData() {
        // viewLifecycleOwner, rather than the fragment, scopes the collection, so it follows the
        // lifetime of the dialog's view.
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(14),
            DetailDismissListener(this, 5)
        )
    }
}
