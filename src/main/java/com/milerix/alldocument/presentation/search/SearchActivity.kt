package com.milerix.alldocument.presentation.search

import action.PageSelectAction
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ComponentActivityBase
import base.SearchTextWatcher
import com.milerix.alldocument.databinding.ActivitySearchBinding
import com.milerix.alldocument.helper.extension.launchWhenStartedWithOwner
import com.milerix.alldocument.model.DocumentItem
import detail.DetailDismissListener
import dialog.DocumentOptionsDialog
import kotlinx.coroutines.flow.collectLatest
import app.document.list.DocumentAdapter
import option.DocumentOptionAction
import app.main.callbacks.DocumentsSuccess
import ui.fadeIn
import ui.hideKeyboard
import ui.setOnSingleClickListener

/**
 * Search screen; tapping a result hands that document back to the caller via setResult and closes.
 */
internal class SearchActivity : ComponentActivityBase<ActivitySearchBinding>() {
    lateinit var pageSelectAction: PageSelectAction
    val viewModel: SearchViewModel by viewModels()
    private val searchListAdapter by lazy {
        DocumentAdapter(
            onClick = ::onItemClick,
            onPageSelect = ::onFavoriteClick,
            onMoreClick = ::onMoreClick
        )
    }

    override val bindingInflater: (LayoutInflater) -> ActivitySearchBinding
        get() = ActivitySearchBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            recyclerView.adapter = searchListAdapter
            recyclerView.layoutManager = LinearLayoutManager(this@SearchActivity)
            // Item count changes with every query.
            recyclerView.setHasFixedSize(false)

            editSearch.addTextChangedListener(SearchTextWatcher(this@SearchActivity, 2))

            imageBack.setOnSingleClickListener(false, DetailDismissListener(this@SearchActivity, 3))

            launchWhenStartedWithOwner {
                // collectLatest drops work on an older state as soon as a newer one arrives.
                viewModel.searchUiState.collectLatest { state ->
                    if (state is DocumentsSuccess) {
                        // fadeIn receives whether the filtered list is empty. States other than
                        // DocumentsSuccess leave both the list and the image untouched.
                        imageEmpty.apply { this.fadeIn(state.docs.isEmpty()) }
                        searchListAdapter.submitList(state.docs)
                    }
                }
            }
        }
    }

    // Closes the keyboard first if it is open, otherwise leaves the screen.
    override fun handleBackPressed() {
        // getRootWindowInsets is null while the view is detached, which counts as keyboard hidden,
        // so the screen finishes.
        if(ViewCompat.getRootWindowInsets(binding.editSearch)?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
            binding.editSearch.hideKeyboard()
        } else {
            finish()
        }
    }

    private fun onItemClick(document: DocumentItem) {
        // Reuses the launching intent, so any extras it arrived with go back alongside the chosen
        // document.
        val intent = intent
        intent.putExtra("KEY_DOCUMENT_SEARCHED", document)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun onFavoriteClick(document: DocumentItem) {
        viewModel.updateItemFavorite(document)
    }

    private fun onMoreClick(document: DocumentItem) {
        DocumentOptionsDialog.show(
            this,
            document,
            DocumentOptionAction(this, document, 0),
            DocumentOptionAction(this, document, 1),
            DocumentOptionAction(this, document, 2),
            DocumentOptionAction(this, document, 3)
        )
    }
}
