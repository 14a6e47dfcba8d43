package com.milerix.alldocument.presentation.document

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.milerix.alldocument.R
import app.ui.binding.FragmentDocumentBinding
import com.milerix.alldocument.helper.extension.getFragmentColor
import com.milerix.alldocument.helper.extension.launchWhenStarted
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.presentation.main.MainViewModel
import app.document.list.BaseFragment
import app.document.list.DocumentAdapter
import extensions.collectState
import extensions.setOnClickWithAnim

class DocumentFragment : BaseFragment<FragmentDocumentBinding>() {
    /**
     * Scoped to the activity, so this state is shared with the activity and its other fragments.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    // Ordinal of the DocumentType shown by this screen
    var documentType = DocumentType.UNKNOWN.ordinal

    val adapter = DocumentAdapter(
        null,
        { mainViewModel.openDocument(it) },
        { mainViewModel.showDocumentOptions(it) },
        { mainViewModel.toggleFavorite(it) },
        3
    )

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDocumentBinding
        get() = FragmentDocumentBinding::inflate

    override fun setupRecyclerView() {
        // documentType is used as an index, so any value outside the DocumentType ordinals throws
        // here.
        val color = getFragmentColor(DocumentType.entries[documentType].colorRes)
        binding.layoutHeader.setBackgroundColor(color)

        val layoutManager = LinearLayoutManager(requireContext())

        binding.rvDocuments.apply {
            this.layoutManager = layoutManager
            setHasFixedSize(false)
            adapter = this@DocumentFragment.adapter
        }
    }

    override fun setupListeners() {
        // Closes the whole activity rather than popping this fragment.
        binding.ivBack.setOnClickWithAnim(false) { requireActivity().finish() }

        binding.ivSearch.setOnClickWithAnim(false) { mainViewModel.openSearch(documentType) }

        binding.ivSort.setOnClickWithAnim(false) { mainViewModel.showSortDialog(documentType) }
    }

    override fun readArguments() {
        arguments?.let {
            // Bundle.getInt yields 0 for a missing key, so a bundle without "documentType" selects
            // the entry with ordinal 0 rather than keeping the UNKNOWN default.
            documentType = it.getInt("documentType")
        }
    }

    override fun initObservers() {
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
                    // Only this branch recolours the title and icons; the typed branches leave the
                    // layout's own colours.
                    val color = getFragmentColor(R.color.black_alpha_80)
                    binding.tvTitle.text = getString(R.string.home_all_file)
                    binding.tvTitle.setTextColor(color)
                    binding.ivSearch.imageTintList = ColorStateList.valueOf(color)
                    binding.ivBack.imageTintList = ColorStateList.valueOf(color)
                    binding.ivSort.imageTintList = ColorStateList.valueOf(color)

                    mainViewModel.allDocumentsState
                }
            }).collect {
                adapter.submitList(it)
            }
        }

        launchWhenStarted {
            mainViewModel.documentProvider.flow.collect {
                // Redraws every row on each documentProvider emission, even when the submitted
                // list itself has not changed.
                adapter.notifyDataSetChanged()
            }
        }

        // Tied to the view lifecycle, so collection ends when the view is destroyed.
        mainViewModel.collectState(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }
}
