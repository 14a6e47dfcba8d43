package com.milerix.alldocument.presentation.recent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.milerix.alldocument.R
import app.ui.binding.FragmentRecentBinding
import com.milerix.alldocument.helper.extension.getFragmentColor
import com.milerix.alldocument.helper.extension.launchWhenStarted
import com.milerix.alldocument.helper.extension.showDocumentContextMenu
import com.milerix.alldocument.presentation.main.MainFragment
import com.milerix.alldocument.presentation.main.MainViewModel
import app.document.list.DocumentAdapter
import recentbase.BaseViewBindingFragment
import java.io.File

class RecentFragment : BaseViewBindingFragment<FragmentRecentBinding>() {
    /**
     * Activity-scoped, so documentProvider and recentState are the same instances the sibling
     * pages observe.
     */
    val viewModel: MainViewModel by activityViewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecentBinding
        get() = FragmentRecentBinding::inflate
    /**
     * Must be assigned in setupViews before either collector below receives a value, otherwise
     * reading the lateinit throws.
     */
    lateinit var adapter: DocumentAdapter

    override fun onPageResume() {
        // No special action needed on resume
    }

    override fun onPageStop() {
        // No special action needed on stop
    }

    override fun initObservers() {
        launchWhenStarted {
            // Each collect suspends until its flow finishes, which is why the two streams are
            // launched separately.
            viewModel.recentState.flow.collect { state ->
                adapter.showLoading(false) // Always hide progress bar
                adapter.submitList(state.documents)
                binding.swipeRefresh.isEnabled = true // Always enable swipe refresh
                // Loading shows only through the swipe spinner; the adapter's progress row is
                // always turned off.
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
            onItemClick = { document, position, isLongClick ->
                 if (isLongClick) {
                     // Long click for options menu
                     requireContext().showDocumentContextMenu(
                         document = document,
                         anchorView = null
                     )
                 } else {
                     // Regular click opens the file
                     if (document.directoryPath.isNotEmpty()) {
                         // Unlike the protected list, there is no fallback to document.path: an
                         // empty directoryPath makes the click do nothing. The chosen open-with
                         // option is passed through.
                         viewModel.openFile(File(document.directoryPath), viewModel.selectedOpenWith)
                     }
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
            adapter = this@RecentFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Relies on the LinearLayoutManager assigned above; changing the manager type
                    // makes this cast fail.
                    this@RecentFragment.adapter.onRecyclerViewScroll((recyclerView.layoutManager as LinearLayoutManager))
                }
            })
        }
    }

    /**
     * Skipped silently if this page isn't hosted inside a MainFragment.
     */
    override fun refreshParent() {
        (parentFragment as? MainFragment)?.handleBackPress()
    }

}
