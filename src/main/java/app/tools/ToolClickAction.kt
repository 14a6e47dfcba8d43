package app.tools

import android.view.View
import com.milerix.alldocument.presentation.tools.ToolsFragment
import app.main.callbacks.ListViewAction
import com.milerix.alldocument.data.datasource.local.preferences.SecuredPreferencesImpl
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * kind 0 runs the action button handler, 1 dispatches ListViewAction, and any other value toggles
 * the view mode.
 */
class ToolClickAction(
    val fragment: ToolsFragment,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when(kind) {
            0 -> fragment.onActionButtonClick()
            1 -> fragment.mainViewModel.dispatch(ListViewAction)
            else -> {
                // Toggles between the list and the grid layout and stores the chosen mode
                val binding = fragment.binding
                // The stored mode is the inverse of the button's current selection, so an
                // unselected button stores true and shows the list.
                val isSelected = binding.viewModeButton.isSelected
                (fragment.mainViewModel.preferences as SecuredPreferencesImpl).isToolsListModeProp =
                    !isSelected
                val recyclerView = binding.recyclerView
                // Layout manager and adapter change together, so list rows always use the list
                // adapter and grid cells the grid adapter.
                if (!isSelected) {
                    recyclerView.setLayoutManager(
                        LinearLayoutManager(
                            fragment.requireContext()
                        )
                    )
                    recyclerView.setAdapter(fragment.listAdapter)
                } else {
                    recyclerView.setLayoutManager(
                        GridLayoutManager(
                            fragment.requireContext()
                        )
                    )
                    recyclerView.setAdapter(fragment.gridAdapter)
                }
            }
        }
    }
}
