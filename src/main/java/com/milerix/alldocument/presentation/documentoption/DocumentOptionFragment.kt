/*
 * Shows a selectable list of documents with select-all, share, delete and merge actions. Three
 * slices of the fragment's own view model state, and its one-off events, are routed to
 * DocumentOptionHandler instances. The list itself comes from the activity-shared MainViewModel
 * flow chosen by documentType. Since initObservers and setupRecyclerView both read documentType,
 * readArguments must set it before they run; otherwise the full document list shows and the merge
 * button stays hidden.
 */
package com.milerix.alldocument.presentation.documentoption

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.PresenterComponent
import app.ui.binding.DocumentOptionBinding
import app.pdf.callbacks.StateSelector
import com.milerix.alldocument.helper.extension.launchWhenStarted
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.main.MainViewModel
import documentoption.BindingFragment
import app.documentoption.DocumentOptionHandler
import app.documentoption.DocumentOptionViewModel
import app.select.ShareFileUseCase
import app.support.UiUpdateCollector
import app.tasks.ProviderLambda
import app.ui.DocumentAdapter
import viewutils.setOnClick
import viewutils.setVisible

class DocumentOptionFragment :
    BindingFragment<DocumentOptionBinding>() {

    /**
     * Set in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareFileUseCase: ShareFileUseCase

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the generated component is not a
        // PresenterComponent.
        shareFileUseCase = (generatedComponent() as PresenterComponent).appComponent.createShareFileUseCase()
    }

    val viewModel by viewModels<DocumentOptionViewModel>()

    /**
     * Scoped to the host activity, unlike viewModel above, so its list states are shared with
     * other fragments of that activity.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Registered as a field initializer, so registration happens before the fragment is created;
     * any result other than RESULT_OK leaves the screen open.
     */
    val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A finished merge closes the selection.
            if (it.resultCode == Activity.RESULT_OK) finishIfNotRoot()
        }

    var documentType: Int = DocumentType.UNKNOWN.ordinal

    /**
     * Created on first access in setupRecyclerView and then kept, so a recreated view reuses the
     * same adapter.
     */
    val adapter by lazy { ProviderLambda(this, 16).invoke() as DocumentAdapter }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DocumentOptionBinding
        get() = DocumentOptionBinding::inflate

    override fun initObservers() {
        viewModel.collectWhenStarted(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            StateSelector(25),
            DocumentOptionHandler(this, 9)
        )
        // This collection and the next use the fragment rather than viewLifecycleOwner as owner,
        // so they follow the fragment's lifecycle, not its view's.
        viewModel.collectWhenStarted(this, Lifecycle.State.STARTED, StateSelector(26), DocumentOptionHandler(this, 0))
        viewModel.collectWhenStarted(this, Lifecycle.State.STARTED, StateSelector(24), DocumentOptionHandler(this, 1))

        // Follows the shared list state that matches the selected document type.
        launchWhenStarted {
            // For example, WORD's ordinal picks wordState, while UNKNOWN or any other unmatched
            // value falls back to allDocumentsState.
            when (documentType) {
                DocumentType.PDF.ordinal -> mainViewModel.pdfState
                DocumentType.WORD.ordinal -> mainViewModel.wordState
                DocumentType.XLS.ordinal -> mainViewModel.xlsState
                DocumentType.PPT.ordinal -> mainViewModel.pptState
                DocumentType.TXT.ordinal -> mainViewModel.txtState
                DocumentType.HTML.ordinal -> mainViewModel.htmlState
                DocumentType.EPUB.ordinal -> mainViewModel.epubState
                DocumentType.MOBI.ordinal -> mainViewModel.mobiState
                else -> mainViewModel.allDocumentsState
            }.collect(UiUpdateCollector(this@DocumentOptionFragment, 5))
        }
        viewModel.stateHolder.observeEvent(viewLifecycleOwner, onEvent = DocumentOptionHandler(this, 2))
    }


    override fun setupClickListeners() {
        binding.selectAllCheckBox.setOnClick(false, DocumentOptionHandler(this, 4))

        binding.endIcon.setOnClick(false, DocumentOptionHandler(this, 5))

        binding.shareButton.setOnClick(false, DocumentOptionHandler(this, 6))

        binding.deleteButton.setOnClick(false, DocumentOptionHandler(this, 7))

        binding.mergeButton.setOnClick(false, DocumentOptionHandler(this, 8))

    }

    override fun readArguments() {
        // Bundle.getInt gives 0 for a missing key, so the UNKNOWN fallback applies only when there
        // are no arguments at all.
        documentType = arguments?.getInt("documentType") ?: DocumentType.UNKNOWN.ordinal
    }

    override fun setupRecyclerView() {
        binding.rvDocument.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(false)
            adapter = this@DocumentOptionFragment.adapter
        }
        // Merging is offered only for PDF lists.
        binding.mergeButton.setVisible(documentType == DocumentType.PDF.ordinal)

    }
}
