/*
 * Shows a list of documents the user can pick for sharing, while the view model holds both the
 * list and the selection. Each row tap calls toggleSelected. One collector redraws the list and
 * the empty text from pdfUiState. Another updates the count text and enables the share button only
 * while something is selected. Back press and the back icon both finish the screen with its
 * animation.
 */
package com.milerix.alldocument.presentation.sharepdf

import app.print.DebouncedClickListener
import app.select.ShareFileUseCase
import app.ui.ComponentActivityBase
import androidx.activity.addCallback
import androidx.core.view.isVisible
import app.ui.DocumentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.milerix.alldocument.R
import com.milerix.alldocument.databinding.ActivitySharePdfBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.helper.extension.launchWhenStartedWithOwner
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import app.main.callbacks.DocumentsSuccess

@AndroidEntryPoint
class SharePdfActivity : ComponentActivityBase<ActivitySharePdfBinding>(7) {
    private val viewModel: SharePdfViewModel by viewModels()
    @JvmField
    var shareFileUseCase: ShareFileUseCase? = null
    /**
     * Lazy, so it is built on first use in onCreate; its row callback passes only the item's path,
     * so selection is keyed by path.
     */
    private val pdfAdapter by lazy {
        DocumentAdapter { item -> viewModel.toggleSelected(item.path) }
    }

    fun onBack() {
        finishWithAnimation()
    }

    override val bindingInflater: (LayoutInflater) -> ActivitySharePdfBinding
        get() = ActivitySharePdfBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this) { onBack() }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = pdfAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.imageView.setOnClickListener(DebouncedClickListener({ onBack() }, false))

        // Next shares the chosen files, then closes the screen.
        binding.button.setOnClickListener(DebouncedClickListener({
            // The selection is read when the button is clicked; if no use case is set, nothing is
            // shared but the screen still closes.
            shareFileUseCase?.share(this, viewModel.selectedPathsFlow.value)
            this.finishWithAnimation()
        }, true))
        launchWhenStartedWithOwner {
            // Only success states reach the list; the starting ListEmpty value is skipped, so the
            // list stays blank until documents arrive.
            viewModel.pdfUiState.collectLatest { state ->
                if (state is DocumentsSuccess) {
                    binding.emptyText.isVisible = state.docs.isEmpty()
                    pdfAdapter.submitList(state.docs)
                }
            }
        }
        launchWhenStartedWithOwner {
            // With no selection the button is disabled, so it cannot start a share with an empty
            // list.
            viewModel.selectedPathsFlow.collectLatest { selectedPaths ->
                if (selectedPaths.isEmpty()) {
                    binding.countText.text = getString(R.string.merge_subtitle)
                    binding.button.isEnabled = false
                } else {
                    binding.countText.text =
                        getString(R.string.selected_items, selectedPaths.size)
                    binding.button.isEnabled = true
                }
            }
        }


    }
    override fun isOtherFileScreen(): Boolean = true
}
