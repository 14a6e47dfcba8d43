package com.milerix.alldocument.presentation.pdftoimage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.documents.flow.HiltPreviewFragmentBase
import com.milerix.alldocument.databinding.FragmentPdfToImagePreviewBinding
import com.milerix.alldocument.helper.extension.collectSideEffects
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.helper.extension.setClickWithAnim
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException

@AndroidEntryPoint
class PdfToImagePreviewFragment :
    HiltPreviewFragmentBase<FragmentPdfToImagePreviewBinding>() {

    private val viewModel: PdfToImageViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPdfToImagePreviewBinding
        get() = FragmentPdfToImagePreviewBinding::inflate

    override fun setupListeners() {
        binding.backButton.setClickWithAnim(false) { finishIfNotRoot() }
        binding.confirmButton.setClickWithAnim(true) { viewModel.convertToImages() }
    }

    override fun initData() {
    }

    override fun initObservers() {
        val owner = viewLifecycleOwner
        // Disabling confirm while loading keeps a second conversion from being started.
        viewModel.collectState(
            owner,
            Lifecycle.State.STARTED,
            { it.isLoading }
        ) { isLoading ->
            binding.confirmButton.isEnabled = !isLoading
        }

        viewModel.collectState(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            { it.preview }
        ) { preview ->
            binding.previewImage.setImageBitmap(preview)
        }

        // Any side effect closes the whole activity, not just this fragment.
        collectSideEffects(viewModel, this) {
            (activity as? PdfToImageActivity)?.finishWithAnimation()
        }
    }

    override fun onBindingReady() {
    }

    override fun finishIfNotRoot() {
        // Stop the running job before leaving the preview
        viewModel.scope?.cancel(CancellationException("CANCEL_BY_SELF"))
        // Drops the cancelled job's scope from the shared ViewModel.
        viewModel.scope = null
        // Without this reset, isLoading could stay true, leaving confirm disabled if the preview
        // is shown again.
        viewModel.setState(viewModel.currentState.copy(isLoading = false))
        super.finishIfNotRoot()
    }
}
