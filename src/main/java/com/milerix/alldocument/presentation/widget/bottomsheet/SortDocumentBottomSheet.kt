/*
 * A sheet for choosing one of three document types and an ascending or descending order, backed by
 * the activity-scoped MainViewModel. createBinding checks fifteen child ids in order and keeps the
 * two buttons, two plain views and five radio buttons with the root; six text views are checked
 * for presence only. onSetupListeners routes both buttons to SortActionListener and all five
 * radios to SortCheckListener, each with its own integer code. onInitViews checks the radios that
 * match the view model's current values. The companion helpers make the three type radios act as
 * one single-choice group.
 */
package com.milerix.alldocument.presentation.widget.bottomsheet

import sort.SortActionListener
import sort.SortCheckListener
import app.ui.binding.SortDocumentSheetBinding
import app.base.BindingDialogFragment
import com.milerix.alldocument.presentation.main.MainViewModel
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import kotlin.NoWhenBranchMatchedException
import viewutils.setOnClick

class SortDocumentBottomSheet : BindingDialogFragment<SortDocumentSheetBinding>() {

    /**
     * Activity-scoped, so the sortState and filterState read in onInitViews are the same values
     * other fragments of the host activity see.
     */
    private val viewModel: MainViewModel by activityViewModels()

    companion object {
        // Unchecks and enables every other radio in the group; the selected one is disabled.
        fun setRadioGroupState(
            selected: RadioButton,
            group: List<RadioButton>
        ) {
            // The selected radio's checked state is left as it is, so the caller must check it.
            // Example: for the group [first, second, third] with second selected, first and third
            // end unchecked and enabled, and second ends disabled. If the selected radio is not in
            // the group, every radio ends unchecked and enabled.
            group.forEach { radio ->
                if (radio != selected) {
                    radio.isChecked = false
                    radio.isEnabled = true
                } else {
                    radio.isEnabled = false
                }
            }
        }

        // This extension lives in the companion, so it needs a SortDocumentBottomSheet receiver
        // with the companion in scope, as inside this class. It groups only the three type radios,
        // never the ascending and descending pair.
        fun SortDocumentBottomSheet.selectRadioButton(radio: RadioButton) {
            val radioButtons = listOf(
                binding.radioFirstType,
                binding.radioSecondType,
                binding.radioThirdType
            )

            setRadioGroupState(radio, radioButtons)
        }
    }

    // Inflates the layout and binds its required child views; fails if one is missing.
    override fun createBinding(): SortDocumentSheetBinding {
        // Inflated detached with no parent. The root is cast to FrameLayout further down, so the
        // layout's root element must be a FrameLayout.
        val root = layoutInflater.inflate(2131558460, null, false)
        // Advanced to each id just before its lookup, so the throw at the end names the first view
        // that was missing.
        var missingId = 2131361941
        // ViewBindings.findChildViewById takes the root first and the id second, the reverse of
        // the ViewBinder helper the other sheets call.
        val cancelButton = ViewBindings.findChildViewById<View>(root, 2131361941) as AppCompatButton?
        if (cancelButton != null) {
            missingId = 2131361944
            val doneButton = ViewBindings.findChildViewById<View>(root, 2131361944) as AppCompatButton?
            if (doneButton != null) {
                missingId = 2131362274
                val firstView = ViewBindings.findChildViewById<View>(root, 2131362274)
                if (firstView != null) {
                    missingId = 2131362275
                    val secondView = ViewBindings.findChildViewById<View>(root, 2131362275)
                    if (secondView != null) {
                        missingId = 2131362465
                        val descendingRadio = ViewBindings.findChildViewById<View>(root, 2131362465) as RadioButton?
                        if (descendingRadio != null) {
                            missingId = 2131362467
                            val secondTypeRadio = ViewBindings.findChildViewById<View>(root, 2131362467) as RadioButton?
                            if (secondTypeRadio != null) {
                                missingId = 2131362468
                                val ascendingRadio = ViewBindings.findChildViewById<View>(root, 2131362468) as RadioButton?
                                if (ascendingRadio != null) {
                                    missingId = 2131362469
                                    val thirdTypeRadio =
                                        ViewBindings.findChildViewById<View>(root, 2131362469) as RadioButton?
                                    if (thirdTypeRadio != null) {
                                        missingId = 2131362470
                                        val firstTypeRadio =
                                            ViewBindings.findChildViewById<View>(root, 2131362470) as RadioButton?
                                        if (firstTypeRadio != null) {
                                            missingId = 2131362662
                                            // From here on, six text views are required to exist,
                                            // but none is passed to the binding.
                                            if ((ViewBindings.findChildViewById<View>(root, 2131362662) as AppCompatTextView?) != null) {
                                                missingId = 2131362666
                                                if ((ViewBindings.findChildViewById<View>(root, 2131362666) as AppCompatTextView?) != null) {
                                                    missingId = 2131362669
                                                    if ((ViewBindings.findChildViewById<View>(root, 2131362669) as AppCompatTextView?) != null) {
                                                        missingId = 2131362707
                                                        if ((ViewBindings.findChildViewById<View>(root, 2131362707) as AppCompatTextView?) != null) {
                                                            missingId = 2131362718
                                                            if ((ViewBindings.findChildViewById<View>(root, 2131362718) as AppCompatTextView?) != null) {
                                                                missingId = 2131362721
                                                                if ((ViewBindings.findChildViewById<View>(root, 2131362721) as AppCompatTextView?) != null) {
                                                                    // All fifteen lookups passed. The five RadioButton
                                                                    // arguments are positional and share one type, so
                                                                    // swapping two, such as ascending and descending,
                                                                    // compiles but mislabels the views.
                                                                    return SortDocumentSheetBinding(
                                                                        root as FrameLayout,
                                                                        cancelButton,
                                                                        doneButton,
                                                                        firstView,
                                                                        secondView,
                                                                        descendingRadio,
                                                                        secondTypeRadio,
                                                                        ascendingRadio,
                                                                        thirdTypeRadio,
                                                                        firstTypeRadio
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
                }
            }
        }
        // Turns the recorded id into its resource name for the message; if the resources do not
        // know the id, this call throws instead.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onSetupListeners() {
        // SortActionListener codes 0 and 1 are separate from SortCheckListener codes, which also
        // start at 0, so a code only means something together with its listener class.
        binding.btnCancel.setOnClick(true, SortActionListener(this, 0))

        binding.btnDone.setOnClick(true, SortActionListener(this, 1))

        // The three type radios take codes 0, 1 and 2 in name order; ascending follows with 3 and
        // descending with 4.
        binding.radioFirstType.setOnCheckedChangeListener(SortCheckListener(this, 0))

        binding.radioSecondType.setOnCheckedChangeListener(SortCheckListener(this, 1))

        binding.radioThirdType.setOnCheckedChangeListener(SortCheckListener(this, 2))

        binding.radioAscending.setOnCheckedChangeListener(SortCheckListener(this, 3))

        binding.radioDescending.setOnCheckedChangeListener(SortCheckListener(this, 4))
    }

    /**
     * Each isChecked assignment below that changes a radio's state fires its
     * OnCheckedChangeListener, so if onSetupListeners has already run, SortCheckListener receives
     * these changes too.
     */
    override fun onInitViews() {
        // Both values are read once; later view model changes show only when this runs again.
        // sortState holds ascending, so descending is its opposite.
        val isDescSort = !viewModel.sortState.value
        // The filter value is used only through its ordinal, so reordering that enum's constants
        // changes which type radio gets checked.
        val fileType = viewModel.filterState.value

        // Only ordinals 0 to 2 are handled, and any other value throws
        // NoWhenBranchMatchedException. Example: ordinal 1 with sortState true gives isDescSort
        // false, so the second type and ascending end checked and descending ends unchecked.
        when (fileType.ordinal) {
            0 -> {
                // Both order radios are assigned explicitly, so exactly one of the pair ends
                // checked, whatever state they had before.
                binding.radioFirstType.isChecked = true
                binding.radioDescending.isChecked = isDescSort
                binding.radioAscending.isChecked = !isDescSort
            }

            1 -> {
                binding.radioSecondType.isChecked = true
                binding.radioDescending.isChecked = isDescSort
                binding.radioAscending.isChecked = !isDescSort
            }

            2 -> {
                binding.radioThirdType.isChecked = true
                binding.radioDescending.isChecked = isDescSort
                binding.radioAscending.isChecked = !isDescSort
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

}
