package reorder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.milerix.alldocument.presentation.mergepdf.MergePdfViewModel
import kotlinx.coroutines.flow.update

/**
 * Drag and drop of the merge list: a row dragged onto another swaps the two files in the merge
 * order of the host activity's MergePdfViewModel.
 */
class PageReorderCallback(private val fragment: Fragment) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        val viewModel = ViewModelProvider(fragment.requireActivity())[MergePdfViewModel::class.java]
        viewModel.mutableFiles.update { files ->
            files.toMutableList().also { it.add(to, it.removeAt(from)) }
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
