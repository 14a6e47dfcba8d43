package com.milerix.alldocument.presentation.sharepdf

import action.PageSelectAction
import app.ui.DocumentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.milerix.alldocument.R
import com.milerix.alldocument.base.BaseActivity
import com.milerix.alldocument.databinding.ActivitySharePdfBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.helper.extension.launchWhenStartedWithOwner
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import app.main.callbacks.DocumentsSuccess
import views.showIf
import views.visibleTap

@AndroidEntryPoint
class SharePdfActivity : BaseActivity<ActivitySharePdfBinding>() {
    private val viewModel: SharePdfViewModel by viewModels()
    private var pendingAction: PageSelectAction? = null
    /**
     * Lazy, so the adapter is built on first use in onCreate, and its selection callback can reach
     * binding.
     */
    private val pdfAdapter by lazy {
        DocumentAdapter(
            context = this,
            onSelectionChanged = { selectedCount, _ ->
                if (selectedCount > 0) {
                    binding.countText.text =
                        getString(R.string.selected_items, selectedCount)
                    binding.button.isEnabled = true
                } else {
                    binding.countText.text = getString(R.string.merge_subtitle)
                    binding.button.isEnabled = false
                }
            }
        ) { action, _ ->
            pendingAction = action
        }
    }

    override fun onBack() {
        finishWithAnimation()
    }

    override val bindingInflater: (LayoutInflater) -> ActivitySharePdfBinding
        get() = ActivitySharePdfBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = pdfAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        val backBtn = binding.imageView
        backBtn.visibleTap(false) {
            this.onBackPressed()
        }

        val nextButton = binding.button
        // The next button only closes the screen.
        nextButton.visibleTap(true){
            this.finishWithAnimation()
        }
        launchWhenStartedWithOwner {
            viewModel.pdfUiState.collectLatest { state ->
                if (state is DocumentsSuccess) {
                    binding.emptyText.showIf(state.docs.isEmpty())
                    pdfAdapter.submitList(state.docs)
                }
            }
        }
        // This sets the same count text and button as the adapter callback, using the same
        // zero/non-zero rule, so both sources show the same state.
        launchWhenStartedWithOwner {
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
