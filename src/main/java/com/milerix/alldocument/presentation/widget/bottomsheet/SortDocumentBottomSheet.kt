package com.milerix.alldocument.presentation.widget.bottomsheet

import Q6.BaseSortSheet
import Q6.SortActionListener
import Q6.SortCheckListener
import app.ui.binding.SortDocumentSheetBinding
import com.milerix.alldocument.presentation.main.MainViewModel
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import kc.onSafeClick
import kotlin.NoWhenBranchMatchedException
import n0.ViewBinder

/**
 * Sort sheet with three type radios and an ascending/descending pair. It is filled from
 * MainViewModel and reports through SortCheckListener and SortActionListener.
 */
class SortDocumentBottomSheet : BaseSortSheet<SortDocumentSheetBinding>() {

    /**
     * This is activity scoped, so isDesc and filterType read here are the activity's current
     * values.
     */
    private val viewModel: MainViewModel by activityViewModels()

    companion object {
        // Unchecks and enables every other radio in the group; the selected one is disabled.
        fun setRadioGroupState(
            selected: RadioButton,
            group: List<RadioButton>
        ) {
            // Views compare by identity here. A selected radio outside the list leaves every
            // listed radio unchecked and enabled, and an empty list changes nothing. The selected
            // radio is never checked here, so the caller must check it.
            group.forEach { radio ->
                if (radio != selected) {
                    radio.isChecked = false
                    radio.isEnabled = true
                } else {
                    // The chosen radio is disabled so the user cannot act on it while it is the
                    // selection.
                    radio.isEnabled = false
                }
            }
        }

        // This covers only the three type radios; the ascending and descending radios are left
        // untouched.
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
        val root = layoutInflater.inflate(2131558460, null, false)
        // missingId names the first view not found, and lookups stop at the first null.
        var missingId = 2131361941
        val cancelButton = ViewBinder.findChildViewById(2131361941, root) as AppCompatButton?
        if (cancelButton != null) {
            missingId = 2131361944
            val doneButton = ViewBinder.findChildViewById(2131361944, root) as AppCompatButton?
            if (doneButton != null) {
                missingId = 2131362274
                // These two are looked up without a cast, so any view type satisfies them.
                val firstView = ViewBinder.findChildViewById(2131362274, root)
                if (firstView != null) {
                    missingId = 2131362275
                    val secondView = ViewBinder.findChildViewById(2131362275, root)
                    if (secondView != null) {
                        missingId = 2131362465
                        // Lookups run in ID order, which interleaves direction and type radios.
                        // The constructor call keeps that same order.
                        val descendingRadio = ViewBinder.findChildViewById(2131362465, root) as RadioButton?
                        if (descendingRadio != null) {
                            missingId = 2131362467
                            val secondTypeRadio = ViewBinder.findChildViewById(2131362467, root) as RadioButton?
                            if (secondTypeRadio != null) {
                                missingId = 2131362468
                                val ascendingRadio = ViewBinder.findChildViewById(2131362468, root) as RadioButton?
                                if (ascendingRadio != null) {
                                    missingId = 2131362469
                                    val thirdTypeRadio =
                                        ViewBinder.findChildViewById(2131362469, root) as RadioButton?
                                    if (thirdTypeRadio != null) {
                                        missingId = 2131362470
                                        val firstTypeRadio =
                                            ViewBinder.findChildViewById(2131362470, root) as RadioButton?
                                        if (firstTypeRadio != null) {
                                            missingId = 2131362662
                                            // The six text views checked from here on are required
                                            // but never passed to the binding.
                                            if ((ViewBinder.findChildViewById(2131362662, root) as AppCompatTextView?) != null) {
                                                missingId = 2131362666
                                                if ((ViewBinder.findChildViewById(2131362666, root) as AppCompatTextView?) != null) {
                                                    missingId = 2131362669
                                                    if ((ViewBinder.findChildViewById(2131362669, root) as AppCompatTextView?) != null) {
                                                        missingId = 2131362707
                                                        if ((ViewBinder.findChildViewById(2131362707, root) as AppCompatTextView?) != null) {
                                                            missingId = 2131362718
                                                            if ((ViewBinder.findChildViewById(2131362718, root) as AppCompatTextView?) != null) {
                                                                missingId = 2131362721
                                                                if ((ViewBinder.findChildViewById(2131362721, root) as AppCompatTextView?) != null) {
                                                                    // The root must be a FrameLayout. The five
                                                                    // RadioButton arguments share one type, so
                                                                    // reordering them compiles but binds the wrong radio
                                                                    // to a field.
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
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        binding.btnCancel.onSafeClick(true, SortActionListener(this, 0))

        binding.btnDone.onSafeClick(true, SortActionListener(this, 1))

        // Indices 0 to 2 are the first, second and third type, 3 is ascending and 4 is descending.
        // The number is all that tells the five listeners apart.
        binding.radioFirstType.setOnCheckedChangeListener(SortCheckListener(this, 0))

        binding.radioSecondType.setOnCheckedChangeListener(SortCheckListener(this, 1))

        binding.radioThirdType.setOnCheckedChangeListener(SortCheckListener(this, 2))

        binding.radioAscending.setOnCheckedChangeListener(SortCheckListener(this, 3))

        binding.radioDescending.setOnCheckedChangeListener(SortCheckListener(this, 4))
    }

    override fun applyFilterState() {
        // Both values are read once; later view model changes show only when this runs again.
        val isDescSort = viewModel.isDesc.value
        val fileType = viewModel.filterType.value

        // This branches on declaration position. Reordering the enum constants moves the checked
        // radio, and a fourth constant throws NoWhenBranchMatchedException.
        when (fileType.ordinal) {
            0 -> {
                // Setting isChecked fires an already attached SortCheckListener whenever the state
                // actually changes.
                binding.radioFirstType.isChecked = true
                // The pair is set as opposites, so exactly one direction is checked. For example,
                // isDesc true checks descending and unchecks ascending.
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
