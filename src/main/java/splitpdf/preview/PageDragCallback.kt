package splitpdf.preview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.milerix.alldocument.presentation.splitpdf.SplitPdfFragment

/**
 * Drag and drop of the page list: a page dragged onto another moves to its place in the pages of
 * the split, so the new PDF keeps the chosen order.
 */
class PageDragCallback(private val fragment: SplitPdfFragment) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        val viewModel = fragment.viewModel
        val pages = viewModel.getState().pages.toMutableList().also { it.add(to, it.removeAt(from)) }
        viewModel.applyState(viewModel.getState().copy(pages = pages))
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
