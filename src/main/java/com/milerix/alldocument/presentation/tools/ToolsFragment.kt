/*
 * Shows the document tools as a list or a grid and turns a tapped tool into either a screen launch
 * or an event on the activity-scoped main view model. The view mode comes from
 * mainViewModel.themeState: initViews collects it, and every emission rebuilds the recycler view's
 * layout manager and adapter. Both adapters report taps to handleToolClick, which chooses the
 * action by the tool's enum ordinal. Merge and split go through result launchers registered at
 * construction, while the other screens are started without awaiting a result.
 */
package com.milerix.alldocument.presentation.tools

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.Toast
import app.main.callbacks.OpenDocumentScanner
import app.main.callbacks.OpenFilePicker
import app.tools.GridToolAdapter
import app.tools.ListToolAdapter
import app.tools.ToolClickAction
import app.tools.ToolResultCallback
import app.base.LoadingFragment
import viewutils.setOnClick
import com.milerix.alldocument.R
import com.milerix.alldocument.databinding.FragmentToolsBinding
import com.milerix.alldocument.helper.extension.launchWhenStarted
import com.milerix.alldocument.helper.extension.startActivityWithAnimation
import com.milerix.alldocument.presentation.lockpdf.LockPdfActivity
import com.milerix.alldocument.presentation.main.MainFragment
import com.milerix.alldocument.presentation.main.MainViewModel
import com.milerix.alldocument.presentation.mergepdf.MergePdfActivity
import com.milerix.alldocument.presentation.pdftoimage.PdfToImageActivity
import com.milerix.alldocument.presentation.sharepdf.SharePdfActivity
import com.milerix.alldocument.presentation.splitpdf.SplitPdfActivity
import com.milerix.alldocument.presentation.unlockpdf.UnlockPdfActivity
import com.milerix.alldocument.presentation.wordtopdf.WordToPdfActivity

class ToolsFragment : LoadingFragment<FragmentToolsBinding>() {

    /**
     * Scoped to the host activity, so events sent here reach the same instance that the activity
     * and its other fragments use.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    /**
     * registerForActivityResult must run before the fragment is created, so the launchers are
     * property initializers. The merged or split document comes back to the main view model.
     */
    private val mergePdfLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ToolResultCallback(this, 0))

    /**
     * Registered with 1, while the merge launcher uses 0, so the callback can tell the two tools
     * apart.
     */
    private val splitPdfLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ToolResultCallback(this, 1))

    /**
     * Created on the first call to setupRecyclerView and kept afterwards; both adapters route taps
     * to the same handler.
     */
    val toolsListAdapter by lazy {
        ListToolAdapter(::handleToolClick)
    }

    val toolsGridAdapter by lazy {
        GridToolAdapter(::handleToolClick)
    }

    override fun setupListeners() {
        // Both toggles set the view mode; the clicked one decides list or grid.
        binding.toggleListButton.setOnClick(false, ToolClickAction(this, 2))

        // Tapping the header sends the same file-picker event as tool ordinal 6.
        binding.headerText.setOnClick(false) {
            mainViewModel.sendEvent(
                OpenFilePicker
            )
        }

        binding.toggleGridButton.setOnClick(false, ToolClickAction(this, 2))
    }

    override fun initData() {}

    // A page of the main screen's tabs: back is the main screen's own (drawer, then exit).
    override fun finishIfNotRoot() = (parentFragment as MainFragment).finishIfNotRoot()

    override fun onBindingReady() {}

    override fun initViews() {
        launchWhenStarted {
            // The emitted value is ignored here; setupRecyclerView reads themeState.value itself,
            // so every emission simply triggers a full rebuild.
            mainViewModel.themeState.collect {
                setupRecyclerView()
            }
        }
    }

    fun setupRecyclerView() {
        with(binding) {
            // When this is true, the list toggle is selected and a vertical list is shown; when it
            // is false, the grid toggle is selected and a three-column grid is shown.
            val isList = mainViewModel.themeState.value
            toggleListButton.isSelected = isList
            toggleGridButton.isSelected = !isList
            if (isList) {
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.adapter = toolsListAdapter
            } else {
                recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
                recyclerView.adapter = toolsGridAdapter
            }

            // Both adapters get the full entry list on every call, so the inactive one already
            // holds the items when the view mode switches.
            toolsListAdapter.submitList(ToolItem.entries)
            toolsGridAdapter.submitList(ToolItem.entries)
        }
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentToolsBinding =
        FragmentToolsBinding::inflate

    // Dispatches a tool by its position in ToolItem
    fun handleToolClick(item: ToolItem) {
        // Dispatch depends on declaration order, so reordering or inserting ToolItem entries
        // silently changes which action runs.
        when (item.ordinal) {
            // Scanning is not started here; the main view model receives the event and handles it.
            0 -> {
                mainViewModel.sendEvent(
                    OpenDocumentScanner
                )
            }

            1 -> {
                activity?.startActivityWithAnimation(
                    Intent(requireActivity(), WordToPdfActivity::class.java)
                )
            }

            2 -> {
                activity?.startActivityWithAnimation(
                    Intent(requireActivity(), PdfToImageActivity::class.java)
                )
            }

            // Merge uses its launcher instead of startActivityWithAnimation so the result returns
            // to mergePdfLauncher, and the slide animation is passed as launch options.
            3 -> {
                val options = ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
                val intent = Intent(requireActivity(), MergePdfActivity::class.java)
                mergePdfLauncher.launch(intent, options)
            }

            // Same pattern as merge, but through splitPdfLauncher so the result is handled with
            // its own index.
            4 -> {
                val options = ActivityOptionsCompat.makeCustomAnimation(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
                val intent = Intent(requireActivity(), SplitPdfActivity::class.java)
                splitPdfLauncher.launch(intent, options)
            }

            5 -> {
                activity?.startActivityWithAnimation(
                    Intent(requireActivity(), SharePdfActivity::class.java)
                )
            }

            // Opens the file picker through the main view model, as the header text does.
            6 -> {
                mainViewModel.sendEvent(
                    OpenFilePicker
                )
            }

            7 -> {
                activity?.startActivityWithAnimation(
                    Intent(requireActivity(), LockPdfActivity::class.java)
                )
            }

            // Ordinal 8 is the last one with a dedicated screen; any higher ordinal falls through
            // to the coming-soon toast.
            8 -> {
                activity?.startActivityWithAnimation(
                    Intent(requireActivity(), UnlockPdfActivity::class.java)
                )
            }

            else -> {
                // This covers any entry added beyond ordinal 8.
                Toast.makeText(requireContext(), getString(R.string.txt_coming_soon), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
