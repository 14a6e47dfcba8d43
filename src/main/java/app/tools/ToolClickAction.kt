package app.tools

import android.view.View
import com.milerix.alldocument.presentation.tools.ToolsFragment
import app.main.callbacks.OpenPremiumScreen
import app.main.callbacks.OpenFilePicker
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * kind 0 opens the file picker, 1 sends OpenPremiumScreen, and any other value sets the view mode from
 * the toggle that was clicked.
 */
class ToolClickAction(
    val fragment: ToolsFragment,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when(kind) {
            0 -> fragment.mainViewModel.sendEvent(OpenFilePicker)
            1 -> fragment.mainViewModel.sendEvent(OpenPremiumScreen)
            else -> {
                // Shows the list or the grid layout, as the clicked toggle asks, and stores the
                // chosen mode; the stored mode comes back through themeState on the next start.
                val binding = fragment.binding
                val isSelected = view !== binding.toggleListButton
                fragment.mainViewModel.securedPreferences.isToolsListMode = !isSelected
                binding.toggleListButton.isSelected = !isSelected
                binding.toggleGridButton.isSelected = isSelected
                val recyclerView = binding.recyclerView
                // Layout manager and adapter change together, so list rows always use the list
                // adapter and grid cells the grid adapter.
                if (!isSelected) {
                    recyclerView.setLayoutManager(
                        LinearLayoutManager(
                            fragment.requireContext()
                        )
                    )
                    recyclerView.setAdapter(fragment.toolsListAdapter)
                } else {
                    recyclerView.setLayoutManager(
                        GridLayoutManager(
                            fragment.requireContext(), 3
                        )
                    )
                    recyclerView.setAdapter(fragment.toolsGridAdapter)
                }
            }
        }
    }
}
