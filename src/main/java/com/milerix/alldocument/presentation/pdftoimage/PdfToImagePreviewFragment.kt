/*
 * Runs the preview step of PDF-to-image conversion from an activity-scoped ImageMergeViewModel.
 * The isLoading flag disables the confirm button and also drives PdfToImagePreviewHandler. That
 * handler also receives changes to bitmapSelected and one-off state-holder events. Leaving the
 * preview cancels the view model's running job and clears the loading flag before the base class
 * finishes.
 */
package com.milerix.alldocument.presentation.pdftoimage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.documents.flow.HiltPreviewFragmentBase
import app.documents.flow.ImageMergeViewModel
import app.documents.flow.PdfToImagePreviewHandler
import app.print.DebouncedClickListener
import app.ui.binding.FragmentPdfToImagePreviewBinding as PreviewViews
import androidx.viewbinding.ViewBinding
import com.milerix.alldocument.databinding.FragmentPdfToImagePreviewBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CancellationException

@AndroidEntryPoint
class PdfToImagePreviewFragment :
    HiltPreviewFragmentBase<FragmentPdfToImagePreviewBinding>() {

    val viewModel: ImageMergeViewModel by activityViewModels()

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPdfToImagePreviewBinding =
        FragmentPdfToImagePreviewBinding::inflate

    override fun setupListeners() {
        binding.backButton.setOnClickListener(DebouncedClickListener(PdfToImagePreviewHandler(this, 0), false))
        binding.confirmButton.setOnClickListener(DebouncedClickListener(PdfToImageClickListener(this, 1), true))
    }

    override fun initData() {
    }

    override fun initViews() {
        val owner = viewLifecycleOwner
        // Confirm is disabled while isLoading is true, so it cannot start another run until the
        // flag turns false.
        viewModel.collectWhenStarted(
            owner,
            Lifecycle.State.STARTED,
            { it.isLoading }
        ) { isLoading ->
            binding.confirmButton.isEnabled = !isLoading
        }
        // The same flag shows the loading overlay while the pages are rendered or the image saved.
        viewModel.collectWhenStarted(owner, Lifecycle.State.STARTED, { it.isLoading }, PdfToImagePreviewHandler(this, 1))

        // Each change of the selected bitmap is handed to the handler while the view is at least
        // STARTED.
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            { it.bitmapSelected },
            PdfToImagePreviewHandler(this, 2)
        )

        viewModel.stateHolder.observeEvent<Any>(viewLifecycleOwner, onEvent = PdfToImagePreviewHandler(this, 3))
    }

    /** The preview and save views under the names PdfToImagePreviewHandler uses. */
    fun requireBinding(): ViewBinding = PreviewViews.bind(binding.root)

    override fun onBindingReady() {
    }

    override fun finishIfNotRoot() {
        // Stop the running job before leaving the preview
        viewModel.scope?.cancel(CancellationException("CANCEL_BY_SELF"))
        // Cleared after cancelling, so a repeated call finds null and the safe call skips the
        // cancel.
        viewModel.scope = null
        // Reset here so confirm and the loading overlay do not stay in the loading state after the
        // job is cancelled.
        viewModel.setState(viewModel.currentState.copy(isLoading = false))
        super.finishIfNotRoot()
    }
}
