package com.milerix.alldocument.presentation.protect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.milerix.alldocument.R
import app.ui.binding.FragmentProtectedBinding
import com.milerix.alldocument.helper.extension.getFragmentColor
import com.milerix.alldocument.helper.extension.launchWhenStarted
import com.milerix.alldocument.helper.extension.showDocumentContextMenu
import com.milerix.alldocument.presentation.main.MainFragment
import com.milerix.alldocument.presentation.main.MainViewModel
import app.document.list.DocumentAdapter
import protectedbase.BaseViewBindingFragment
import java.io.File

class ProtectedFragment : BaseViewBindingFragment<FragmentProtectedBinding>() {
    
    /**
     * Shared with the activity, so this fragment and its sibling pages read and drive the same
     * MainViewModel instance.
     */
    val viewModel: MainViewModel by activityViewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProtectedBinding
        get() = FragmentProtectedBinding::inflate
    /**
     * Assigned in setupViews; the collectors below read it, so setupViews must run before either
     * flow emits, or the lateinit access throws.
     */
    lateinit var adapter: DocumentAdapter

    override fun onPageResume() {
        // No special action needed on resume
    }

    override fun onPageStop() {
        // No special action needed on stop
    }

    override fun initObservers() {
        // collect suspends until its flow ends, so each stream gets its own launch to avoid
        // blocking the other.
        launchWhenStarted {
            viewModel.pdfState.flow.collect { state ->
                adapter.showLoading(false) // Always hide progress bar
                adapter.submitList(state.documents)
                binding.swipeRefresh.isEnabled = true // Always enable swipe refresh
                // The swipe spinner alone shows loading, following state.isLoading, while the
                // adapter's own indicator stays hidden.
                binding.swipeRefresh.isRefreshing = state.isLoading
            }
        }
        launchWhenStarted {
            viewModel.documentProvider.flow.collect { state ->
                adapter.setDataProvider(state)
            }
        }
    }

    override fun setupViews() {
        // Setup swipe refresh
        binding.swipeRefresh.setColorSchemeColors(getFragmentColor(R.color.blue_adbeef))
        binding.swipeRefresh.setOnRefreshListener { 
            refreshData()
        }
        
        // Setup adapter
        adapter = DocumentAdapter(
            nativeAdPair = viewLifecycleOwner to "main_list",
            onItemClick = { document, _, isLongClick ->
                if (isLongClick) {
                    // Long click for options menu
                    requireContext().showDocumentContextMenu(
                        document = document,
                        anchorView = null
                    )
                } else {
                    // Opens directoryPath when set, else falls back to path; e.g. directoryPath ""
                    // opens document.path.
                    val targetPath = document.directoryPath.ifEmpty { document.path }
                    viewModel.openFile(File(targetPath))
                }
            },
            onSelectClick = { document, _ ->
            },
            onMoreClick = { document, _, view ->
                // More options context menu
                requireContext().showDocumentContextMenu(
                    document = document,
                    anchorView = view
                )
            }
        )

        // Setup RecyclerView
        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ProtectedFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The cast holds only because a LinearLayoutManager is set above; another
                    // manager type would throw ClassCastException here.
                    this@ProtectedFragment.adapter.onRecyclerViewScroll((recyclerView.layoutManager as LinearLayoutManager))
                }
            })
        }
    }

    /**
     * Does nothing when the parent is not a MainFragment, since the safe cast yields null.
     */
    override fun refreshParent() {
        (parentFragment as? MainFragment)?.handleBackPress()
    }

}
