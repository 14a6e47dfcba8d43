/*
 * A function object that the split screens pass around as a plain (Any?) -> Unit. kind decides
 * both the fragment type it casts to and the type of value it expects.
 */
package com.milerix.alldocument.presentation.splitpdf

import androidx.fragment.app.Fragment
import com.milerix.alldocument.model.DocumentItem

/**
 * Callbacks of the split screens, by kind: 0 takes the name entered in the file name dialog and
 * splits the selected pages into a PDF of that name; 1 takes the tapped PDF of the selection list.
 */
class SplitPdfCallback(
    val fragment: Fragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // kind and value must match. Kind 0 needs a SplitPdfFragment and a String, and any
            // other kind needs a SplitPdfSelectionFragment and a DocumentItem. Otherwise a cast
            // throws.
            0 -> (fragment as SplitPdfFragment).viewModel.split(value as String)
            else -> (fragment as SplitPdfSelectionFragment).clickFile(value as DocumentItem)
        }
    }
}
