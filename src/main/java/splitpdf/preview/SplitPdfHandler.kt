/*
 * A single function object that does one action for its fragment, chosen by kind: cancel pending
 * jobs (0), report a split result (1), open a dialog (2), toggle select-all (3), toggle one page
 * (4), set progress visibility (5), or refresh controls from a page list (any other kind). The
 * type of p1 depends on the kind. Page edits never touch the views directly; they copy the view
 * model's state with a new pages list and pass it to applyState. Every kind returns Unit.
 */
package splitpdf.preview

import android.view.View
import com.milerix.alldocument.R
import com.milerix.alldocument.helper.extension.handleExistBackIcon
import com.milerix.alldocument.helper.extension.setProgressVisible
import com.milerix.alldocument.presentation.splitpdf.SplitPdfActivity
import com.milerix.alldocument.presentation.splitpdf.SplitPdfCallback
import com.milerix.alldocument.presentation.splitpdf.SplitPdfFragment
import files.SupportedExtensions
import dialogs.DialogLauncher
import helpers.ToastHelper
import model.PdfPageModel
import utils.ViewAnimUtils

class SplitPdfHandler(
    val fragment: SplitPdfFragment,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * p1 is cast to the type the kind expects, so the wrong argument type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val view = p1 as View
                fragment.cancelPendingJobs()
            }

            1 -> {
                val result = p1 as SplitResult
                when (result) {
                    is SplitSuccess -> {
                        val context = fragment.requireContext()
                        val title = fragment.getString(R.string.tool_split_pdf)
                        ViewAnimUtils.showResultDialog(
                            context,
                            title,
                            result.documentResult,
                            SplitCloseCallback(fragment, 0),
                            SplitOpenCallback(fragment, result, 0)
                        )
                    }

                    is SplitFailure -> {
                        ToastHelper.showToast(
                            fragment.requireContext(),
                            "Split error. Please try again!"
                        )
                        // Only a SplitPdfActivity host gets its back icon handled; any other host
                        // sees just the toast.
                        val activity = fragment.activity
                        if (activity is SplitPdfActivity) {
                            activity.handleExistBackIcon()
                        }
                    }
                }
            }

            2 -> {
                val view = p1 as View
                DialogLauncher.showDialog(
                    fragment.requireContext(),
                    SupportedExtensions.get("Split"),
                    SplitPdfCallback(fragment, 0)
                )
            }

            3 -> {
                val view = p1 as View
                val viewModel = fragment.viewModel
                // The new value is the inverse of the select-all button's state. When the button
                // shows selected, every page is deselected; otherwise every page is selected.
                val selectAllPages: Boolean = !fragment.binding.selectAllButton.isSelected
                val stateValue = viewModel.getState()
                val updatedPages =
                    stateValue.pages.map { it.copy(isSelected = selectAllPages) }

                // copy keeps the other state fields and swaps in only the new pages list.
                viewModel.applyState(
                    viewModel.getState().copy(pages = updatedPages)
                )
            }

            4 -> {
                val page = p1 as PdfPageModel
                val viewModel = fragment.viewModel
                val currentPages =
                    viewModel.getState().pages
                val updatedPages = currentPages.toMutableList()
                var targetPosition = -1
                // Matching on pageIndex alone finds the row even when other fields of the tapped
                // model differ from the stored one.
                for ((index, p) in currentPages.withIndex()) {
                    if (p.pageIndex == page.pageIndex) {
                        targetPosition = index
                        break
                    }
                }

                // When no page matches, the state is left untouched.
                if (targetPosition != -1) {
                    updatedPages[targetPosition] =
                        currentPages[targetPosition].let { it.copy(isSelected = !it.isSelected) }
                    viewModel.applyState(
                        viewModel.getState().copy(pages = updatedPages)
                    )
                }
            }

            5 -> {
                fragment.setProgressVisible(p1 as Boolean)
            }

            else -> {
                // Example: 5 pages with 2 selected enable split, clear select-all and format a
                // count of 2. An empty list disables split but marks select-all as selected, since
                // 0 == 0.
                val page = p1 as List<PdfPageModel>
                val selectedItems = page.filter { it.isSelected }
                fragment.binding.splitButton.isEnabled = selectedItems.isNotEmpty()
                fragment.binding.selectAllButton.isSelected = selectedItems.size == page.size
                fragment.binding.selectedCountText.text =
                    fragment.getString(R.string.selected_count_str, selectedItems.size)
                fragment.adapter.submitList(page)
            }
        }
        return Unit
    }
}
