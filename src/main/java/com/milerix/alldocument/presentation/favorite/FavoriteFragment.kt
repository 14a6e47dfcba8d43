package com.milerix.alldocument.presentation.favorite

import app.document.list.DocumentAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.milerix.alldocument.R
import com.milerix.alldocument.databinding.FragmentFavoriteBinding
import com.milerix.alldocument.presentation.main.MainFragment
import com.milerix.alldocument.presentation.main.MainViewModel
import com.milerix.alldocument.helper.extension.getFragmentColor
import com.milerix.alldocument.helper.extension.launchWhenStarted
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FavoriteFragment : BaseFragment<FragmentFavoriteBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFavoriteBinding
        get() = FragmentFavoriteBinding::inflate

    /**
     * The view model is scoped to the activity, so favoriteState and the document list are shared
     * with other fragments of the same activity.
     */
    private val viewModel: MainViewModel by activityViewModels()
    private var adapter: DocumentAdapter? = null

    override fun initViews() {

    }

    override fun initListeners() {

    }

    override fun initObservers() {
        launchWhenStarted {
            viewModel.favoriteState.collect {
                when (it) {
                    // LOADING hides both the list and the empty layout so only the refresh spinner
                    // shows.
                    DocumentState.LOADING -> {
                        binding.layoutEmpty.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                        binding.swipeRefresh.isRefreshing = true
                    }
                    DocumentState.SUCCESS -> {
                        binding.swipeRefresh.isRefreshing = false
                        // Emptiness comes from the list last submitted by the documents collector,
                        // and setupRecyclerView must have set adapter before this emits.
                        if (adapter!!.currentList.isNotEmpty()) {
                            binding.layoutEmpty.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                        } else {
                            binding.recyclerView.visibility = View.GONE
                            binding.layoutEmpty.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        launchWhenStarted {
            viewModel.documentProvider.documents.collect {
                adapter!!.submitList(it)
                // This mirrors the favoriteState collector so visibility is right whichever of the
                // two flows emits last; here the fresh list decides emptiness.
                when (viewModel.favoriteState.value) {
                    DocumentState.LOADING -> {
                        binding.layoutEmpty.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                        binding.swipeRefresh.isRefreshing = true
                    }
                    DocumentState.SUCCESS -> {
                        binding.swipeRefresh.isRefreshing = false
                        if (it.isNotEmpty()) {
                            binding.layoutEmpty.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                        } else {
                            binding.recyclerView.visibility = View.GONE
                            binding.layoutEmpty.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun setupRecyclerView() {
        binding.swipeRefresh.apply {
            setColorSchemeColors(
                getFragmentColor(com.milerix.module.common.R.color.primaryColor)
            )
            // The spinner stays on until favoriteState reaches SUCCESS.
            setOnRefreshListener {
                viewModel.getFavoriteDocuments()
            }
        }
        adapter = DocumentAdapter(
            Pair(viewLifecycleOwner, "main_list"),
            { item, position ->
                viewModel.openFile(requireContext(), item, position)
            },
            { item, position ->
                viewModel.changeSelectDoc(item, position)
            },
            { item, position ->
                viewModel.openDetailDoc(requireActivity().supportFragmentManager, item)
            })
        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(requireContext())
            // This is qualified with this@FavoriteFragment because inside apply a bare adapter
            // would name the RecyclerView's own property.
            adapter = this@FavoriteFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The first scroll-state change after a document is chosen is swallowed
                    // without touching the banner, and the flag is cleared so the next one counts.
                    if (viewModel.hasChooseDocument) {
                        viewModel.hasChooseDocument = false
                        return
                    }
                    if (viewModel.canShowBannerAds) {
                        // Dragging switches the banner background to white and idle restores
                        // background_color; other states, or a parent that is not MainFragment,
                        // change nothing.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            (parentFragment as? MainFragment)?.let {
                                changeBanner(
                                    it.adView,
                                    it.binding.bgBottom,
                                    getColor(requireContext(), R.color.white),
                                    getColor(requireContext(), R.color.fff85149)
                                )
                            }
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            (parentFragment as? MainFragment)?.let {
                                changeBanner(
                                    it.adView,
                                    it.binding.bgBottom,
                                    getColor(requireContext(), R.color.background_color),
                                    getColor(requireContext(), R.color.fff85149)
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    override fun handleBackPress() {
        (parentFragment as? MainFragment)?.handleBackPress()
    }

}
