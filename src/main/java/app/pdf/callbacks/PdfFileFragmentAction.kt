/*
 * Wraps one fragment operation as a no-argument function, selected by actionId. Ids 0 and 4 build
 * and return a new object. All other ids act on the fragment and return Unit.
 */
package app.pdf.callbacks

import com.milerix.alldocument.presentation.pdf.DisplayMode
import com.milerix.alldocument.presentation.pdf.PdfFileFragment
import app.print.PdfPrinter
import androidx.core.view.isVisible

// actionId selects which fragment action or lazy value this function produces
class PdfFileFragmentAction(
    private val fragment: PdfFileFragment,
    private val actionId: Int
) : () -> Any {
    override fun invoke(): Any {
        when (actionId) {
            // requireContext throws if the fragment is not attached when this runs.
            0 -> {
                return PdfPrinter(fragment.requireContext())
            }

            1 -> {
                // With no configuration, the reset is skipped but edit mode is still left.
                fragment.configuration?.resetSave()
                fragment.exitEditMode()
            }

            2 -> {
                fragment.saveDocument()
                fragment.exitEditMode()
            }

            3 -> {
                PdfFileFragment.updateToolbar(fragment)
            }

            4 -> {
                // Each call builds a fresh adapter whose row taps go to PdfFragmentActions with id
                // 7.
                return PdfPreviewAdapter(PdfFragmentActions(fragment, 7))
            }

            5 -> {
                fragment.viewModel.setDisplayMode(DisplayMode.SEARCH)
            }

            6 -> {
                val binding = fragment.binding
                binding.clSearchAction.isVisible = true
                binding.noFileContainer.isVisible = false
            }

            7 -> {
                val binding = fragment.binding
                binding.noFileContainer.isVisible = true
            }

            else -> {
                // Any id outside 0 to 7 lands here.
                fragment.finishIfNotRoot()
            }
        }
        return Unit
    }
}
