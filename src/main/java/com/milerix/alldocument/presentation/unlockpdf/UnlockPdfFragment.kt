/*
 * Shows a document list and opens the password flow when a row is tapped. UnlockPdfViewModel is
 * scoped to the activity, and PasswordSubmitHandler reaches it through the public viewModel field.
 * Observers render the list, a selected state slice and one-off events; a close request finishes
 * the activity with an animation.
 */
package com.milerix.alldocument.presentation.unlockpdf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.documents.adapter.DocumentListAdapter
import app.main.callbacks.DocumentsSuccess
import app.pdf.callbacks.StateSelector
import app.pdf.state.UnlockPdfFragmentCallback
import app.pdf.state.ViewBindingFragment
import app.ui.anim.ViewAnimUtils
import com.milerix.alldocument.R
import com.milerix.alldocument.databinding.FragmentLockPdfBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.helper.extension.launchWhenStarted
import kotlinx.coroutines.flow.collectLatest

class UnlockPdfFragment : ViewBindingFragment<FragmentLockPdfBinding>() {

    val viewModel: UnlockPdfViewModel by activityViewModels()
    /**
     * Created on first use in initViews; rows get no more-menu action because onItemMore is null.
     */
    private val pdfAdapter by lazy {
        DocumentListAdapter(
            onItemClick = DocumentItemClickHandler(this),
            onItemMore = null
        )
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLockPdfBinding
        get() = FragmentLockPdfBinding::inflate

    override fun initListeners() {
        ViewAnimUtils.setSingleClick(binding.icon, false, UnlockPdfFragmentCallback(this, 0))
    }

    override fun onInitData() {
    }

    override fun initObservers() {
        viewModel.collectWhenStarted(this, Lifecycle.State.STARTED, selector = StateSelector(12), callback = UnlockPdfFragmentCallback(this, 1))
        // collectLatest drops work on an older emission when a newer one arrives; states other
        // than success leave the list unchanged.
        launchWhenStarted { viewModel.documentsFlow.collectLatest { state ->
            if (state is DocumentsSuccess) {
                // The title is shown only when the document list is empty.
                ViewAnimUtils.setVisible(binding.title, state.docs.isEmpty())
                pdfAdapter.submitList(state.docs)
            }
        } }
        ViewAnimUtils.observeEvents(viewModel, this, UnlockPdfFragmentCallback(this, 2))
    }

    override fun initViews() {
        binding.subtitle.text = getString(R.string.unlock_subtitle)

        with(binding.list){
            // Fixed size assumes that item changes never resize the RecyclerView itself.
            setHasFixedSize(true)
            adapter = pdfAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

    }

    override fun onCloseRequested() {
        (activity as? UnlockPdfActivity)?.finishWithAnimation()
    }
}
