/*
 * Shows a searchable list of documents and routes user actions on each item. Text typed into the
 * search field goes into the view model's query, and the filtered states that come back are drawn
 * into the list adapter and the empty image. Tapping an item returns it to the caller as the
 * activity result and closes the screen. The star and more buttons lead to favorite toggling and
 * to an actions dialog for share, delete, rename and details. Back presses are intercepted so that
 * an open keyboard is closed before the screen is left.
 */
package com.milerix.alldocument.presentation.search

import app.select.ShareFileUseCase
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivitySearchBinding
import com.milerix.alldocument.helper.extension.launchWhenStartedWithOwner
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.renamefile.RenameFileDialog
import dialogs.DocumentInfoDialog
import dialogs.DocumentActionsDialog
import kotlinx.coroutines.flow.collectLatest
import app.document.list.DocumentAdapter
import app.main.callbacks.DocumentsSuccess
import viewutils.hideKeyboard
import viewutils.setOnClick
import viewutils.setVisible

internal class SearchActivity : ComponentActivityBase<ActivitySearchBinding>(5) {
    /**
     * Must be assigned before the share action runs, since reading an unset lateinit property
     * throws.
     */
    lateinit var shareFileUseCase: ShareFileUseCase
    val viewModel: SearchViewModel by viewModels()
    private val searchListAdapter by lazy {
        DocumentAdapter(
            onItemClick = ::onItemClick,
            onSelectClick = ::onFavoriteClick,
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
            recyclerView.setHasFixedSize(false)

            // Each edit pushes the full text into the query flow, and the view model's combine
            // then refilters. A state flow does not re-emit a value equal to its current one.
            editSearch.doAfterTextChanged { viewModel.searchQuery.value = it.toString() }

            imageBack.setOnClick(false) { finish() }

            launchWhenStartedWithOwner {
                // collectLatest cancels the work for an older state when a newer one arrives.
                viewModel.searchUiState.collectLatest { state ->
                    if (state is DocumentsSuccess) {
                        // The empty image shows exactly while the filtered list is empty. States
                        // other than DocumentsSuccess leave both the list and the image untouched.
                        imageEmpty.setVisible(state.docs.isEmpty())
                        searchListAdapter.submitList(state.docs)
                    }
                }
            }
        }
        // Registering with this activity as owner replaces the default back behavior, so
        // handleBackPressed must call finish itself.
        onBackPressedDispatcher.addCallback(this) { handleBackPressed() }
    }

    // Closes the keyboard first if it is open, otherwise leaves the screen.
    fun handleBackPressed() {
        if(ViewCompat.getRootWindowInsets(binding.editSearch)?.isVisible(WindowInsetsCompat.Type.ime()) == true) {
            binding.editSearch.hideKeyboard()
        } else {
            finish()
        }
    }

    fun onItemClick(document: DocumentItem) {
        // Reuses the intent that started this activity, so its original extras go back to the
        // caller along with the chosen document.
        val intent = intent
        intent.putExtra("KEY_DOCUMENT_SEARCHED", document)
        setResult(RESULT_OK, intent)
        finish()
    }

    fun onFavoriteClick(document: DocumentItem) {
        viewModel.updateItemFavorite(document)
    }

    fun onMoreClick(document: DocumentItem) {
        // The same actions as on the main screen: share, delete after confirmation, rename and
        // details.
        DocumentActionsDialog.showDocumentActions(
            this,
            document,
            { shareFileUseCase.share(this, listOf(document.path)) },
            {
                // Deletion runs only after the user confirms with OK; cancel just closes the
                // dialog.
                AlertDialog.Builder(this)
                    .setMessage(document.name)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok) { _, _ -> DeleteDocumentAction(this, document).invoke() }
                    .show()
            },
            {
                val dialog = RenameFileDialog()
                // The document reaches the dialog through its arguments bundle, under the key
                // DOCUMENT_ITEM.
                dialog.arguments = bundleOf("DOCUMENT_ITEM" to document)
                dialog.show(supportFragmentManager, RenameFileDialog::class.java.name)
            },
            { DocumentInfoDialog(this, document.name, document, {}, {}).show() }
        )
    }
}
