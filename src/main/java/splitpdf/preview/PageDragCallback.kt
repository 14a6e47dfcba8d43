/*
 * Moves a dragged page within the view model's page list and stores the resulting list as new
 * state.
 */
package splitpdf.preview

import com.milerix.alldocument.presentation.splitpdf.SplitPdfFragment
import reorder.PageReorderCallback

/**
 * Drag and drop of the page list: a page dragged onto another moves to its place in the pages of
 * the split, so the new PDF keeps the chosen order.
 */
class PageDragCallback(fragment: SplitPdfFragment) : PageReorderCallback({ from, to ->
    val viewModel = fragment.viewModel
    /**
     * Example: pages [A,B,C] dragged from 0 to 2: removing A leaves [B,C], and adding it at 2
     * gives [B,C,A].
     */
    val pages = viewModel.getState().pages.toMutableList().also { it.add(to, it.removeAt(from)) }
    viewModel.applyState(viewModel.getState().copy(pages = pages))
})
