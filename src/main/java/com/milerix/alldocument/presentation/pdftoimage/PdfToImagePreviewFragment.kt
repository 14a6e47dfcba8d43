package com.milerix.alldocument.presentation.pdftoimage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.documents.flow.HiltPreviewFragmentBase
import app.documents.flow.ImageMergeViewModel
import app.print.DebouncedClickListener
import com.milerix.alldocument.databinding.FragmentPdfToImagePreviewBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PdfToImagePreviewFragment :
    HiltPreviewFragmentBase<FragmentPdfToImagePreviewBinding>() {

    val viewModel: ImageMergeViewModel by activityViewModels()

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPdfToImagePreviewBinding =
        FragmentPdfToImagePreviewBinding::inflate

    override fun setupListeners() {
        binding.backButton.setOnClickListener(DebouncedClickListener({ finishIfNotRoot() }, false))
        binding.confirmButton.setOnClickListener(DebouncedClickListener({ viewModel.scope = viewModel.viewModelScope.launch { viewModel.saveImageToStorage() } }, true))
    }

    override fun initData() {
    }

    override fun initViews() {
        val owner = viewLifecycleOwner
        // Disabling confirm while loading keeps a second conversion from being started.
        viewModel.collectWhenStarted(
            owner,
            Lifecycle.State.STARTED,
            { it.isLoading }
        ) { isLoading ->
            binding.confirmButton.isEnabled = !isLoading
        }

        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            { it.bitmapSelected }
        ) { preview ->
            binding.previewImage.setImageBitmap(preview)
        }

        // Any side effect closes the whole activity, not just this fragment.
        viewModel.stateHolder.observeEvent<Any>(viewLifecycleOwner) {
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
