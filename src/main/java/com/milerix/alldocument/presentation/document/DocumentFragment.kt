/*
 * Shows the documents of one DocumentType in a list, reading the type's ordinal from the fragment
 * arguments into documentType. onBindingReady colours the header for that type and attaches the
 * adapter, while initViews sets the title and collects the matching state flow of the
 * activity-scoped MainViewModel into DocumentFragmentCollector. Both read documentType, so
 * initData must set it from the arguments before they run. Taps on rows, the header icons and
 * events from stateHolder are each routed through a DocumentFragmentAction with its own index.
 */
package com.milerix.alldocument.presentation.document

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.milerix.alldocument.R
import app.ui.binding.FragmentDocumentBinding
import app.base.LoadingFragment
import com.milerix.alldocument.helper.extension.getFragmentColor
import com.milerix.alldocument.helper.extension.launchWhenStarted
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.main.MainViewModel
import app.document.list.DocumentAdapter
import app.document.list.DocumentFragmentAction
import app.document.list.DocumentFragmentCollector
import viewutils.setOnClick

class DocumentFragment : LoadingFragment<FragmentDocumentBinding>() {
    /**
     * Scoped to the activity, so the state flows are shared with the other screens of that
     * activity.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    // Ordinal of the DocumentType shown by this screen
    var documentType = DocumentType.UNKNOWN.ordinal

    // Row taps open the document, the star toggles the favourite and the more button asks for the
    // document's details.
    val adapter = DocumentAdapter(
        null,
        DocumentFragmentAction(this, 0),
        DocumentFragmentAction(this, 1),
        DocumentFragmentAction(this, 2)
    )

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentDocumentBinding =
        FragmentDocumentBinding::inflate

    override fun onBindingReady() {
        // A missing "documentType" argument leaves getInt returning 0, the first entry; an ordinal
        // outside DocumentType.entries throws here.
        val color = getFragmentColor(DocumentType.entries[documentType].colorRes)
        binding.layoutHeader.setBackgroundColor(color)

        val layoutManager = LinearLayoutManager(requireContext())

        binding.rvDocuments.apply {
            this.layoutManager = layoutManager
            // The list length follows the adapter's contents, so the RecyclerView's size is not
            // treated as fixed.
            setHasFixedSize(false)
            adapter = this@DocumentFragment.adapter
        }
    }

    override fun setupListeners() {
        // Pops this fragment, or closes the activity when it is the last one.
        binding.ivBack.setOnClick(false, DocumentFragmentAction(this, 4))

        binding.ivSearch.setOnClick(false, DocumentFragmentAction(this, 5))

        binding.ivSort.setOnClick(false, DocumentFragmentAction(this, 3))
    }

    override fun initData() {
        arguments?.let {
            documentType = it.getInt("documentType")
        }
    }

    override fun initViews() {
        // Each known ordinal sets its title and yields that type's flow; for example, WORD's
        // ordinal shows documents_word and collects wordState. Any other value, UNKNOWN included,
        // falls to the else branch and collects allDocumentsState.
        launchWhenStarted {
            (when (documentType) {
                DocumentType.PDF.ordinal -> {
                    binding.tvTitle.text = getString(R.string.documents_pdf)

                    mainViewModel.pdfState
                }
                DocumentType.WORD.ordinal -> {
                    binding.tvTitle.text = getString(R.string.documents_word)

                    mainViewModel.wordState
                }
                DocumentType.XLS.ordinal -> {
                    binding.tvTitle.text = getString(R.string.documents_xls)

                    mainViewModel.xlsState
                }
                DocumentType.PPT.ordinal -> {
                    binding.tvTitle.text = getString(R.string.documents_ppt)

                    mainViewModel.pptState
                }
                DocumentType.TXT.ordinal -> {
                    binding.tvTitle.text = getString(R.string.documents_txt)

                    mainViewModel.txtState
                }
                DocumentType.HTML.ordinal -> {
                    binding.tvTitle.text = getString(R.string.documents_html)

                    mainViewModel.htmlState
                }
                DocumentType.EPUB.ordinal -> {
                    binding.tvTitle.text = getString(R.string.documents_epub)

                    mainViewModel.epubState
                }
                DocumentType.MOBI.ordinal -> {
                    binding.tvTitle.text = getString(R.string.documents_mobi)

                    mainViewModel.mobiState
                }
                else -> {
                    // Only the all-files screen recolours the title and all three icons to
                    // black_alpha_80; the typed screens keep the colours from their layout.
                    val color = getFragmentColor(R.color.black_alpha_80)
                    binding.tvTitle.text = getString(R.string.home_all_file)
                    binding.tvTitle.setTextColor(color)
                    binding.ivSearch.imageTintList = ColorStateList.valueOf(color)
                    binding.ivBack.imageTintList = ColorStateList.valueOf(color)
                    binding.ivSort.imageTintList = ColorStateList.valueOf(color)

                    mainViewModel.allDocumentsState
                }
            }).collect(DocumentFragmentCollector(this@DocumentFragment, 0))
        }

        // Events from the shared stateHolder go to action index 6 and are observed with the view's
        // lifecycle owner rather than the fragment's.
        mainViewModel.stateHolder.observeEvent(viewLifecycleOwner, onEvent = DocumentFragmentAction(this, 6))
    }
}
