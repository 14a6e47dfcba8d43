/*
 * Lists the documents to pick for PDF-to-image conversion from an activity-scoped
 * ImageMergeViewModel. Each DocumentsSuccess state fills the lazily created adapter and toggles
 * the empty text. The single-file flag is handed to PdfToImageFragmentAction, and onBindingReady
 * attaches the adapter to the RecyclerView.
 */
package com.milerix.alldocument.presentation.pdftoimage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.documents.flow.ImageMergeViewModel
import app.documents.flow.PdfToImageFragmentAction
import app.print.DebouncedClickListener
import app.selection.FileSelectionAdapter
import app.documents.flow.HiltBaseFragment
import com.milerix.alldocument.databinding.FragmentPdfToImageBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.helper.extension.launchWhenStarted
import app.main.callbacks.DocumentsSuccess
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import viewutils.setVisible

@AndroidEntryPoint
class PdfToImageFragment :
    HiltBaseFragment<FragmentPdfToImageBinding>() {

    /**
     * Activity-scoped, so fragments of the same activity that use activityViewModels share this
     * instance and its state.
     */
    val viewModel: ImageMergeViewModel by activityViewModels()
    private val adapter by lazy { FileSelectionAdapter(PdfToImageClickListener(this, 0), false) }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPdfToImageBinding =
        FragmentPdfToImageBinding::inflate

    override fun setupListeners() {
        binding.backButton.setOnClickListener(DebouncedClickListener(PdfToImageFragmentAction(this, 0), false))
    }

    override fun initData() {
    }

    override fun initViews() {
        // Only isSingleFileConvert is selected from the state and passed to
        // PdfToImageFragmentAction while the view is at least STARTED.
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            { it.isSingleFileConvert },
            PdfToImageFragmentAction(this, 1)
        )
        launchWhenStarted {
            // collectLatest abandons handling of an older state once a newer one arrives. States
            // other than DocumentsSuccess leave the list unchanged.
            viewModel.state.collectLatest {
                when (it) {
                    is DocumentsSuccess -> {
                        // The empty text shows only for an empty list: 0 docs shows it, and 3 docs
                        // hide it.
                        binding.emptyText.setVisible(it.docs.isEmpty())
                        adapter.submitList(it.docs)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onBindingReady() {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@PdfToImageFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Finishes only inside PdfToImageActivity. In any other host the safe cast gives null and
     * nothing happens.
     */
    override fun finishIfNotRoot() {
        (activity as? PdfToImageActivity)?.finishWithAnimation()
    }
}
