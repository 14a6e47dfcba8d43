/*
 * Shows a searchable list of documents for printing: the tab extra sets the view model's tab, each
 * search edit writes the query, and each DocumentsSuccess from searchUiState fills the list and
 * toggles the empty view. The view model and printer helper are public so item-click code can
 * reach them. Both back paths share one method that hides the keyboard before closing.
 */
package com.milerix.alldocument.presentation.print

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.callbacks.DocumentsSuccess
import app.print.PdfPrinter
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivityPrinterBinding
import com.milerix.alldocument.helper.extension.launchWhenStartedWithOwner
import com.milerix.alldocument.presentation.main.MainTab
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import viewutils.hideKeyboard
import viewutils.setOnClick
import viewutils.setVisible

@AndroidEntryPoint
class PrinterActivity : ComponentActivityBase<ActivityPrinterBinding>(4) {

    val viewModel: PrinterViewModel by viewModels()

    val printerHelper by lazy { PdfPrinter(this) }

    private val searchListAdapter by lazy(PrinterSearchAdapterFactory(this))

    override val bindingInflater: (LayoutInflater) -> ActivityPrinterBinding
        get() = ActivityPrinterBinding::inflate

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, which matches no tab name and so falls to
        // RECENT, as does any other unlisted value.
        val tabValue = intent.getStringExtra("KEY_TAB_SEARCHING") ?: ""
        viewModel.tab.update {
            when (tabValue) {
                MainTab.RECENT.name -> MainTab.RECENT
                MainTab.FAVORITE.name -> MainTab.FAVORITE
                else -> MainTab.RECENT
            }
        }

        with (binding.recyclerView) {
            adapter = searchListAdapter
            layoutManager = LinearLayoutManager(this@PrinterActivity)
            setHasFixedSize(false)
        }

        binding.searchEdit.doAfterTextChanged { viewModel.query.value = it.toString() }
        binding.backImage.setOnClick(false) { handleBackPressed() }
        // Registered with this activity as lifecycle owner; sharing handleBackPressed keeps system
        // back and the header image consistent.
        onBackPressedDispatcher.addCallback(this) { handleBackPressed() }

        launchWhenStartedWithOwner {
            // collectLatest abandons handling of a state when a newer one arrives; non-success
            // states leave the list and empty view unchanged.
            viewModel.searchUiState.collectLatest { state ->
                if (state is DocumentsSuccess) {
                    val isEmpty = state.docs.isEmpty()
                    binding.emptyView.setVisible(isEmpty)
                    searchListAdapter.submitList(state.docs)
                }
            }
        }
    }

    /**
     * Handle back pressed here
     */
    fun handleBackPressed() {
        /**
         * Check if keyboard is visible, hide the keyboard first
         *
         */
        val isVisible = ViewCompat.getRootWindowInsets(binding.searchEdit)?.isVisible(WindowInsetsCompat.Type.ime())
        // A null insets result counts as hidden, so back closes the screen; with the keyboard up,
        // the first back only hides it.
        if (isVisible == true) {
            binding.searchEdit.hideKeyboard()
        } else {
            finish()
        }
    }
}
