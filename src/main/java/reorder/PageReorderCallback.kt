/*
 * Lets the user drag list rows up or down, turning each step of a drag into a move from one index
 * to another. The fragment constructor applies those moves to the merge list held in the
 * activity's view model.
 */
package reorder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.milerix.alldocument.presentation.mergepdf.MergePdfViewModel
import kotlinx.coroutines.flow.update

/**
 * Drag and drop of a list: a row dragged onto another moves to its place through [move] (from, to).
 * Built from a fragment, it reorders the files to merge in the host activity's MergePdfViewModel.
 */
open class PageReorderCallback(private val move: (Int, Int) -> Unit) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * The view model is looked up on each move and scoped to the activity, so the new order
     * outlives the fragment.
     */
    constructor(fragment: Fragment) : this({ from, to ->
        val viewModel = ViewModelProvider(fragment.requireActivity())[MergePdfViewModel::class.java]
        viewModel.mutableFiles.update { files ->
            files.toMutableList().also { it.add(to, it.removeAt(from)) }
        }
    })

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A row that is being removed or not yet laid out has NO_POSITION, and refusing the move
        // keeps both indexes valid.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
        move(from, to)
        return true
    }

    /**
     * The swipe directions are 0 in the constructor, so this is never called.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
