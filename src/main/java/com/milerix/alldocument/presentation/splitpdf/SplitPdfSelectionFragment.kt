/*
 * Shows the documents held by the activity-scoped split view model and lets the user pick one to
 * split. The base fragment calls the init hooks, which wire the back button, observers and
 * recycler. Each DocumentsSuccess emission updates both the list and the empty label. A tap hands
 * the chosen item to the view model and then navigates to the split screen.
 */
package com.milerix.alldocument.presentation.splitpdf

import adapter.DocumentListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.milerix.alldocument.R
import app.ui.binding.FragmentSplitPdfSelectionBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.helper.extension.launchWhenStarted
import com.milerix.alldocument.model.DocumentItem
import app.main.callbacks.DocumentsSuccess
import kotlinx.coroutines.flow.collectLatest
import splitpdf.preview.BaseBindingFragment
import splitpdf.preview.SplitPdfViewModel
import recycler.setupRecycler
import views.animateClick
import views.setVisible

class SplitPdfSelectionFragment : BaseBindingFragment<FragmentSplitPdfSelectionBinding>() {

    /**
     * Scoped to the activity, so the split screen reached by navigation reads the same selected
     * file and rendered pages.
     */
    private val viewModel by activityViewModels<SplitPdfViewModel>()
    private val adapter by lazy {
        DocumentListAdapter {
            clickFile(it)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplitPdfSelectionBinding
        get() = FragmentSplitPdfSelectionBinding::inflate

    override fun initClickListeners() {
        binding.imgBack.animateClick(false) { closeHostActivity() }
    }

    override fun initViews() {
    }

    override fun initObservers() {
        launchWhenStarted {
            // collectLatest drops work on an older emission when a newer one arrives, and any
            // event other than DocumentsSuccess leaves the list unchanged.
            viewModel.documentsState.collectLatest { event ->
                if (event is DocumentsSuccess) {
                    // The empty label appears only when the list has zero documents, and it hides
                    // again on the next non-empty emission.
                    binding.tvEmpty.setVisible(event.docs.isEmpty())
                    adapter.submitList(event.docs)
                }
            }
        }
    }

    override fun setupRecyclerView() {
        binding.rvFiles.setupRecycler(adapter)
    }

    fun clickFile(file: DocumentItem) {
        // Page rendering starts in the background before the navigation, so the next screen can
        // open while isLoading is still true.
        viewModel.selectPdfToSplit(file)
        navigateWithAnimation(R.id.splitPdfFragment)
    }

    /**
     * If the host is not a SplitPdfActivity, the safe cast yields null and nothing happens.
     */
    override fun closeHostActivity() {
        (activity as? SplitPdfActivity)?.finishWithAnimation()
    }
}
