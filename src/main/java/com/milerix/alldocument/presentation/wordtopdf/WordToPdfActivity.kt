/*
 * Lists documents from the view model's state and converts a tapped one through
 * ConvertItemClickHandler, which runs the conversion in the view model's scope and posts
 * ConvertSuccess or ConvertError. State updates refill the adapter, and events come back through
 * stateHolder, where this screen only reacts to ConvertError.
 */
package com.milerix.alldocument.presentation.wordtopdf

import androidx.activity.addCallback
import androidx.core.view.isVisible
import app.print.DebouncedClickListener
import app.selection.FileSelectionAdapter
import app.ui.ComponentActivityBase
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.milerix.alldocument.R
import app.ui.binding.ActivityLockPdfBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.helper.extension.launchWhenStartedWithOwner
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import app.main.callbacks.DocumentsSuccess

@AndroidEntryPoint
class WordToPdfActivity :
    ComponentActivityBase<ActivityLockPdfBinding>(11) {

    override val bindingInflater: (LayoutInflater) -> ActivityLockPdfBinding =
        ActivityLockPdfBinding::inflate

    val viewModel: WordToPdfViewModel by viewModels()

    private val adapter: FileSelectionAdapter by lazy {
        FileSelectionAdapter(ConvertItemClickHandler(this), false)
    }

    fun onBack() {
        finishWithAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this) { onBack() }
        binding.titleText.text = getString(R.string.word_to_pdf)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@WordToPdfActivity.adapter
            layoutManager = LinearLayoutManager(this@WordToPdfActivity)
        }

        binding.backButton.setOnClickListener(DebouncedClickListener({ finish() }, false))

        launchWhenStartedWithOwner {
            viewModel.state.collectLatest { state ->
                if (state is DocumentsSuccess) {
                    // An empty docs list shows the empty text and still clears the adapter; states
                    // other than DocumentsSuccess leave the current list as it is.
                    binding.emptyText.isVisible = state.docs.isEmpty()
                    adapter.submitList(state.docs)
                }
            }
        }

        viewModel.stateHolder.observeEvent<Any>(this) { event ->
            if (event is ConvertError) {
                // A failure with no message still shows a toast, with empty text.
                Toast.makeText(this, event.message.orEmpty(), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
