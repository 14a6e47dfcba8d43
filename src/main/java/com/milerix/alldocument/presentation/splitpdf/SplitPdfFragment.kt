/*
 * Lists PDF pages in a single-column grid that can be reordered by dragging, and wires the back
 * icon, select-all icon and action button to the shared view model and SplitPdfHandler. Data flows
 * one way: the view model's state sets the button's enabled flag and the adapter's items, while
 * one-off events go to SplitPdfHandler. Cancelling pending jobs also clears the loading flag so
 * the button can be used again.
 */
package com.milerix.alldocument.presentation.splitpdf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.milerix.alldocument.databinding.FragmentSplitPdfBinding
import extensions.collectEvents
import viewutils.setOnClick
import splitpdf.preview.BaseBindingFragment
import splitpdf.preview.PageAdapter
import splitpdf.preview.PageDragCallback
import splitpdf.preview.SplitPdfHandler
import splitpdf.preview.SplitPdfViewModel
import java.util.concurrent.CancellationException

class SplitPdfFragment : BaseBindingFragment<FragmentSplitPdfBinding>() {

    /**
     * Scoped to the host activity, so its state and jobs outlive this fragment's view.
     */
    val viewModel by activityViewModels<SplitPdfViewModel>()
    val adapter by lazy { PageAdapter(this) }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplitPdfBinding = FragmentSplitPdfBinding::inflate

    override fun onBindDone() {
    }

    override fun setupRecyclerView() {
        binding.recyclerView.apply {
            // Lets the user reorder pages by dragging them.
            ItemTouchHelper(PageDragCallback(this@SplitPdfFragment)).attachToRecyclerView(this)
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = this@SplitPdfFragment.adapter
        }
    }

    override fun setupListeners() {
        binding.run {
            imageView1.setOnClick(false) { requireActivity().onBackPressedDispatcher.onBackPressed() }
            button.setOnClick(true) { SplitPdfHandler(this@SplitPdfFragment, 2).invoke(it) }
            imageView2.setOnClick(true) { viewModel.selectAll() }
        }
    }

    override fun observeState() {
        viewModel.run {
            // Disabling the button while isLoading is true blocks further clicks on it until
            // loading ends.
            collectWhenStarted(viewLifecycleOwner, Lifecycle.State.STARTED, { it.isLoading }) { isLoading ->
                binding.button.isEnabled = !isLoading
            }

            collectWhenStarted(viewLifecycleOwner, Lifecycle.State.STARTED, { it.pages }) { pages ->
                adapter.updateItems(pages)
            }
            // A split result shows the result dialog, a failure a message.
            collectEvents(viewLifecycleOwner) { SplitPdfHandler(this@SplitPdfFragment, 1).invoke(it) }
        }
    }

    override fun cancelPendingJobs() {
        viewModel.run {
            loadJob?.cancel(CancellationException("CANCEL_BY_SELF"))
            splitJob?.cancel(CancellationException("CANCEL_BY_SELF"))
            loadJob = null
            splitJob = null
            // Clearing isLoading after the cancel re-enables the button through the isLoading
            // collector, and nulling the jobs stops them being cancelled twice.
            updateState(getState().copy(isLoading = false))
        }
        super.cancelPendingJobs()
    }
}
