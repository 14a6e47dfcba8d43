/*
 * A dialog fragment that hand-builds its binding, makes three option rows clickable and registers
 * a state collection on the activity-scoped PdfViewModel. createBinding looks up twelve child ids
 * in a fixed order and throws on the first absent one. It keeps the three option rows, two images
 * and two text views alongside the root. onSetupListeners reads the binding, so it depends on
 * createBinding having produced it first. Every click and the collection go to
 * OptionActionListener with this fragment and an integer code: 0 to 2 for the rows and 3 for the
 * collected state.
 */
package com.milerix.alldocument.presentation.widget.bottomsheet

import app.base.BindingDialogFragment
import callbacks.OptionActionListener
import app.pdf.callbacks.PdfViewModel
import app.pdf.callbacks.StateSelector
import app.ui.binding.OptionEditSheetBinding
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import viewutils.setOnClick
import views.ViewBinder

class OptionEditBottomSheet : BindingDialogFragment<OptionEditSheetBinding>() {
    /**
     * Shared with the host activity through activityViewModels, the same scope DetailBottomSheet
     * uses.
     */
    private val viewModel: PdfViewModel by activityViewModels()

    // Inflates the layout and binds its required child views; fails if one is missing.
    override fun createBinding(): OptionEditSheetBinding {
        val root = layoutInflater.inflate(2131558458, null, false)
        // Holds the id about to be checked, and each success advances it, so the throw below
        // reports the first view not found.
        var missingId = 2131361893
        // Presence check only: the card, a second ConstraintLayout and three of the five images
        // are required but not stored in the binding.
        if ((ViewBinder.findChildViewById(2131361893, root) as CardView?) != null) {
            missingId = 2131361977
            val firstOption = ViewBinder.findChildViewById(2131361977, root) as ConstraintLayout?
            if (firstOption != null) {
                missingId = 2131361978
                if ((ViewBinder.findChildViewById(2131361978, root) as ConstraintLayout?) != null) {
                    missingId = 2131361982
                    val secondOption = ViewBinder.findChildViewById(2131361982, root) as ConstraintLayout?
                    if (secondOption != null) {
                        missingId = 2131361987
                        val thirdOption = ViewBinder.findChildViewById(2131361987, root) as ConstraintLayout?
                        if (thirdOption != null) {
                            missingId = 2131362148
                            val firstImage = ViewBinder.findChildViewById(2131362148, root) as AppCompatImageView?
                            if (firstImage != null) {
                                missingId = 2131362161
                                val secondImage =
                                    ViewBinder.findChildViewById(2131362161, root) as AppCompatImageView?
                                if (secondImage != null) {
                                    missingId = 2131362194
                                    if ((ViewBinder.findChildViewById(2131362194, root) as AppCompatImageView?) != null) {
                                        missingId = 2131362209
                                        if ((ViewBinder.findChildViewById(2131362209, root) as AppCompatImageView?) != null) {
                                            missingId = 2131362218
                                            if ((ViewBinder.findChildViewById(2131362218, root) as AppCompatImageView?) != null) {
                                                missingId = 2131362673
                                                val firstText =
                                                    ViewBinder.findChildViewById(2131362673, root) as AppCompatTextView?
                                                if (firstText != null) {
                                                    missingId = 2131362674
                                                    val secondText =
                                                        ViewBinder.findChildViewById(2131362674, root) as AppCompatTextView?
                                                    if (secondText != null) {
                                                        // All twelve lookups passed. Arguments are
                                                        // positional, and the three ConstraintLayout rows
                                                        // sit next to each other, so a swap among them
                                                        // compiles but attaches click handlers to the wrong
                                                        // rows.
                                                        return OptionEditSheetBinding(
                                                            root as ConstraintLayout,
                                                            firstOption,
                                                            secondOption,
                                                            thirdOption,
                                                            firstImage,
                                                            secondImage,
                                                            firstText,
                                                            secondText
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
            }
        }
        // Resolves the missing id to its resource name for the message; if the resources do not
        // know the id, this call throws first.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Codes do not follow row order: the third row gets 0, the first gets 1 and the second gets 2,
     * so match a handler by its code, not by the row's name.
     */
    override fun onSetupListeners() {
        binding.thirdOptionLayout.setOnClick(false, OptionActionListener(this, 0))
        binding.firstOptionLayout.setOnClick(false, OptionActionListener(this, 1))
        binding.secondOptionLayout.setOnClick(false, OptionActionListener(this, 2))
    }

    override fun onInitData() {
        // Code 3 sets this listener apart from the three row clicks, so each code from 0 to 3 is
        // used once here. The collection is scoped to viewLifecycleOwner and the STARTED state.
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(15),
            OptionActionListener(this, 3)
        )
    }
}
