/*
 * Keeps each radio group of the sort sheet to a single checked choice, even though the radios are
 * not inside one group view.
 */
package sort

import android.widget.CompoundButton
import com.milerix.alldocument.presentation.widget.bottomsheet.SortDocumentBottomSheet
import com.milerix.alldocument.presentation.widget.bottomsheet.SortDocumentBottomSheet.Companion.selectRadioButton

/**
 * Radios of the sort sheet: kinds 0 to 2 are the three types, 3 ascending and 4 descending. A
 * newly checked radio clears the others of its group.
 */
class SortCheckListener(val sheet: SortDocumentBottomSheet, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Unchecks also reach this listener, and ignoring them stops the clearing below from
        // feeding back into itself.
        if (!isChecked) return
        when (kind) {
            0, 1, 2 -> with(sheet) { selectRadioButton(buttonView as android.widget.RadioButton) }
            // Setting the other direction to false calls its listener with false, which returns at
            // once.
            3 -> sheet.binding.radioDescending.isChecked = false
            else -> sheet.binding.radioAscending.isChecked = false
        }
    }
}
