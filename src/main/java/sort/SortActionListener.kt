/*
 * Handles the sort sheet's two buttons. Done reads the checked radios into a sort type and
 * direction and stores them in the activity's main view model.
 */
package sort

import android.view.View
import com.milerix.alldocument.presentation.main.DocumentFilterType
import com.milerix.alldocument.presentation.main.MainViewModel
import com.milerix.alldocument.presentation.widget.bottomsheet.SortDocumentBottomSheet
import androidx.fragment.app.activityViewModels

/**
 * Buttons of the sort sheet: kind 0 is Cancel, kind 1 is Done, which stores the checked type and
 * direction before closing.
 */
class SortActionListener(val sheet: SortDocumentBottomSheet, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 1) {
            // Resolves the activity-scoped MainViewModel, so the change lands in the view model
            // the host activity holds rather than one owned by the sheet.
            val viewModel: MainViewModel by sheet.activityViewModels()
            val binding = sheet.binding
            // The type radios follow the order of DocumentFilterType: name, date, size.
            val filterType = when {
                binding.radioFirstType.isChecked -> DocumentFilterType.NAME
                binding.radioSecondType.isChecked -> DocumentFilterType.DATE
                else -> DocumentFilterType.SIZE
            }
            // Ascending is passed as not-descending, so when neither direction radio is checked
            // the sort is ascending.
            viewModel.updateSort(filterType, !binding.radioDescending.isChecked)
        }
        // Both kinds close the sheet, and Cancel stores nothing.
        sheet.dismiss()
    }
}
