/*
 * Shows the files to merge in a drag-to-reorder list, with a merge button that shows the file
 * count and is disabled while loading. State lives in the activity-scoped view model, so this
 * screen and its host share one file list. Merge asks for a name and passes it to the view model.
 * Results come back as messages: text is shown as a toast, and the merged file goes to an invoker.
 * Back cancels any running merge first.
 */
package com.milerix.alldocument.presentation.mergepdf

import adapter.DocumentListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import com.milerix.alldocument.R
import com.milerix.alldocument.databinding.FragmentMergePdfBinding
import com.milerix.alldocument.helper.extension.launchWhenStarted
import extensions.observeMessages
import viewext.setOnSingleClick
import kotlinx.coroutines.flow.collectLatest
import app.mergepdf.MergePdfBaseFragment
import app.mergepdf.MergePdfCallback
import app.mergepdf.MergePdfInvoker
import recycler.setupAdapter
import reorder.PageReorderCallback
import dialogs.FileNameDialog
import java.util.concurrent.CancellationException

class MergePdfFragment : MergePdfBaseFragment<FragmentMergePdfBinding>() {
    private val viewModel: MergePdfViewModel by activityViewModels()

    /**
     * Lazy, so onBindingReady and the file observer use the same adapter instance.
     */
    private val adapter by lazy {
        DocumentListAdapter()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMergePdfBinding
        get() = FragmentMergePdfBinding::inflate

    override fun onBindingReady() {
        // Drag and drop to reorder the files to merge
        val reorderCallback = PageReorderCallback(this)
        val itemTouchHelper = ItemTouchHelper(reorderCallback)

        binding.apply {
            itemTouchHelper.attachToRecyclerView(recyclerView)
            recyclerView.setupAdapter(adapter)
        }
    }

    override fun initObservers() {
        launchWhenStarted {
            // collectLatest drops an unfinished update when a newer list arrives; with three
            // files, the button text is formatted from R.string.files with "3".
            viewModel.files.collectLatest { files ->
                binding.btnMerge.text = getString(R.string.files, files.size.toString())
                adapter.setData(files)
            }
        }

        viewModel.collectWhenStarted(this, Lifecycle.State.STARTED, { it.isLoading }) { isLoading ->
            binding.btnMerge.isEnabled = !isLoading
        }

        // The merged file goes back to the caller after the interstitial.
        viewModel.observeMessages(viewLifecycleOwner, { MergePdfInvoker(this, it, 0).invoke() }) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setupListeners() {
        binding.apply {
            btnBack.setOnSingleClick(false) { finishIfNotRoot() }
            // The dialog starts from the name Merge_PDF and hands the chosen name to mergeFiles.
            btnMerge.setOnSingleClick(true) { FileNameDialog(requireContext(), "Merge_PDF", viewModel::mergeFiles).show() }
            addMore.setOnSingleClick(true) { viewModel.addMoreFiles() }
        }
    }

    override fun initData() {}

    override fun finishIfNotRoot() {
        // Loading is cleared before the job is cancelled, so the loading observer enables the
        // merge button again.
        viewModel.setState(
            viewModel.getState().copy(
                isLoading = false,
            )
        )
        // Clearing the reference after the cancel leaves no stale job for the next back press.
        viewModel.mergeJob?.cancel(CancellationException("CANCEL_BY_SELF"))
        viewModel.mergeJob = null

        // Files that came preselected have no selection step to go back to: the screen closes.
        if (viewModel.getState().isMergePartiallyProcess) {
            MergePdfCallback(this, 0).invoke()
            return
        }
        super.finishIfNotRoot()
    }
}
