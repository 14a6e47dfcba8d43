/*
 * Lets the user pick documents to merge, using a MergePdfViewModel shared with the hosting
 * activity. Taps on list items go to viewModel.toggleFile. The chosen files come back through
 * viewModel.files, which sets the count text and enables or disables the merge button. uiState
 * fills the list. When showBackConfirm becomes true, the activity closes. The merge button hands
 * off to navigateToMergeName.
 */
package com.milerix.alldocument.presentation.mergepdf

import app.ui.DocumentAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.milerix.alldocument.R
import app.ui.binding.FragmentMergePdfSelectionBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.helper.extension.launchWhenStarted
import app.mergepdf.MergePdfSelectionBaseFragment
import kotlinx.coroutines.flow.collectLatest
import app.main.callbacks.DocumentsSuccess
import views.setSingleClick
import views.showIf

class MergePdfSelectionFragment :
    MergePdfSelectionBaseFragment<FragmentMergePdfSelectionBinding>() {

    private val viewModel by activityViewModels<MergePdfViewModel>()
    /**
     * Every item tap calls toggleFile directly, so the adapter keeps no selection of its own. The
     * visible selection comes back through uiState.
     */
    private val adapter: DocumentAdapter by lazy { DocumentAdapter(viewModel::toggleFile) }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMergePdfSelectionBinding
        get() = FragmentMergePdfSelectionBinding::inflate

    override fun onBindingReady() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // The qualified this is needed because, inside apply, a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@MergePdfSelectionFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun initData() {

    }

    override fun initObservers() {
        launchWhenStarted {
            // collectLatest drops work on an older emission when a newer one arrives. Only
            // DocumentsSuccess touches the view, so other states leave the list as it was.
            viewModel.uiState.collectLatest {
                when (it) {
                    is DocumentsSuccess -> {
                        // The empty text shows only when a success state has zero documents.
                        showIf(binding.emptyText, it.docs.isEmpty())
                        adapter.submitList(it.docs)
                    }

                    else -> {}
                }
            }
        }

        launchWhenStarted {
            viewModel.files.collectLatest {
                when {
                    // merging needs at least two files
                    it.size < 2 -> {
                        binding.countText.text = getString(R.string.empty_merge_text)
                        binding.mergeButton.isEnabled = false
                    }

                    else -> {
                        // For three selected files, the format string is filled with 3.
                        binding.countText.text = getString(R.string.selected_file_format, it.size)
                        binding.mergeButton.isEnabled = true
                    }
                }
            }
        }

        // Watches showBackConfirm from the state at CREATED level. A true value closes the
        // activity.
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            { state -> state.showBackConfirm },
        ) {
            if (it) {
                finishIfNotRoot()
            }
        }
    }

    override fun setupListeners() {
        setSingleClick(binding.emptyImage, false) {
            viewModel.selectImport()
        }

        setSingleClick(binding.mergeButton, true) {
            viewModel.navigateToMergeName()
        }
    }

    /**
     * as? gives null when the host is not a MergePdfActivity, and then nothing happens.
     */
    override fun finishIfNotRoot() {
        (activity as? MergePdfActivity)?.finishWithAnimation()
    }

}
