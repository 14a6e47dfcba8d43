package com.milerix.alldocument.presentation.recent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.milerix.alldocument.R
import app.ui.binding.FragmentRecentBinding
import com.milerix.alldocument.helper.extension.getFragmentColor
import com.milerix.alldocument.helper.extension.launchWhenStarted
import com.milerix.alldocument.presentation.main.MainViewModel
import app.document.list.DocumentAdapter
import app.main.callbacks.ClickDetailDocument
import app.main.callbacks.DocumentsSuccess
import recentbase.BaseViewBindingFragment

class RecentFragment : BaseViewBindingFragment<FragmentRecentBinding>() {
    /**
     * Activity-scoped, so recentState is the same instance the sibling pages observe.
     */
    val viewModel: MainViewModel by activityViewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecentBinding
        get() = FragmentRecentBinding::inflate
    /**
     * Must be assigned in setupViews before the collector below receives a value, otherwise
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
            viewModel.recentState.collect { state ->
                // Until the first load the state is ListEmpty, which leaves the list as it is.
                if (state is DocumentsSuccess) adapter.submitList(state.docs)
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun setupViews() {
        // Setup swipe refresh
        binding.swipeRefresh.setColorSchemeColors(getFragmentColor(R.color.blue_adbeef))
        binding.swipeRefresh.setOnRefreshListener {
            // The list follows the stored documents, so there is nothing to reload.
            binding.swipeRefresh.isRefreshing = false
        }

        // Setup adapter: a tap opens the document, the star toggles the favourite and the more
        // button asks the main screen for the document's actions.
        adapter = DocumentAdapter(
            nativeAdPair = viewLifecycleOwner to "main_list",
            onItemClick = { document -> viewModel.openDocument(document) },
            onSelectClick = { document -> viewModel.toggleFavorite(document) },
            onMoreClick = { document -> viewModel.sendEvent(ClickDetailDocument(document)) }
        )

        // Setup RecyclerView
        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RecentFragment.adapter
        }
    }
}
