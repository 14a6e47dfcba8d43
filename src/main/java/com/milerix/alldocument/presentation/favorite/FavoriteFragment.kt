/*
 * Lists the favorite documents held by the activity-scoped MainViewModel inside a swipe-refresh
 * container. setupViews builds the DocumentAdapter and attaches it to the RecyclerView.
 * initObservers collects favoriteState and switches between the spinner, the list and the empty
 * layout. The collector dereferences the adapter with !!, so setupViews must have run before a
 * DocumentsSuccess state arrives. Item taps, favorite toggles and detail requests are all
 * forwarded to the view model.
 */
package com.milerix.alldocument.presentation.favorite

import app.document.list.DocumentAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.callbacks.ClickDetailDocument
import app.main.callbacks.DocumentsSuccess
import com.milerix.alldocument.R
import com.milerix.alldocument.databinding.FragmentFavoriteBinding
import com.milerix.alldocument.presentation.main.MainViewModel
import com.milerix.alldocument.helper.extension.getFragmentColor
import com.milerix.alldocument.helper.extension.launchWhenStarted
import recentbase.BaseViewBindingFragment

class FavoriteFragment : BaseViewBindingFragment<FragmentFavoriteBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFavoriteBinding
        get() = FragmentFavoriteBinding::inflate

    /**
     * Scoped to the host activity, so this fragment shares the same MainViewModel instance as
     * anything else in that activity that uses it.
     */
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Null until setupViews creates it, and kept as a field so the state collector can submit
     * lists to it.
     */
    private var adapter: DocumentAdapter? = null

    override fun onPageResume() {
    }

    override fun onPageStop() {
    }

    override fun initObservers() {
        launchWhenStarted {
            viewModel.favoriteState.collect {
                // ListEmpty (before the first load) hides both the list and the empty layout so
                // only the refresh spinner shows.
                if (it !is DocumentsSuccess) {
                    binding.layoutEmpty.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = true
                } else {
                    binding.swipeRefresh.isRefreshing = false
                    // An empty list is still submitted, so any rows left over from an earlier
                    // state are cleared before the empty layout appears.
                    adapter!!.submitList(it.docs)
                    if (it.docs.isNotEmpty()) {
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

    override fun setupViews() {
        binding.swipeRefresh.apply {
            setColorSchemeColors(
                getFragmentColor(R.color.blue_adbeef)
            )
            // The list follows the stored documents, so there is nothing to reload.
            setOnRefreshListener {
                isRefreshing = false
            }
        }
        // The three lambdas route the adapter's callbacks, in order, to openDocument,
        // toggleFavorite and a ClickDetailDocument event.
        adapter = DocumentAdapter(
            Pair(viewLifecycleOwner, "main_list"),
            { item -> viewModel.openDocument(item) },
            { item -> viewModel.toggleFavorite(item) },
            { item -> viewModel.sendEvent(ClickDetailDocument(item)) })
        binding.recyclerView.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(requireContext())
            // The this@FavoriteFragment qualifier is needed because, inside apply, a bare adapter
            // would refer to the RecyclerView's own adapter property.
            adapter = this@FavoriteFragment.adapter
        }
    }
}
