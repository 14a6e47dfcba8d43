package com.milerix.alldocument.presentation.wordtopdf

import adapters.DocumentListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.milerix.alldocument.R
import com.milerix.alldocument.base.BaseActivity
import app.ui.binding.ActivityLockPdfBinding
import com.milerix.alldocument.helper.extension.finishWithAnimation
import com.milerix.alldocument.helper.extension.launchWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import extensions.bindPrimaryNavigation
import extensions.observe
import extensions.setVisibleIf
import kotlinx.coroutines.flow.collectLatest
import app.main.callbacks.DocumentsSuccess

@AndroidEntryPoint
class WordToPdfActivity :
    BaseActivity<ActivityLockPdfBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityLockPdfBinding =
        ActivityLockPdfBinding::inflate

    /**
     * Not private because ConvertItemClickHandler reads it to start conversions.
     */
    val viewModel: WordToPdfViewModel by viewModels()

    /**
     * Lazy, so the handler gets this activity once it exists. It reads viewModel only when an item
     * is clicked.
     */
    private val adapter: DocumentListAdapter by lazy {
        DocumentListAdapter(ConvertItemClickHandler(this))
    }

    override fun inject() {
        finishWithAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleText.text = getString(R.string.word_to_pdf)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@WordToPdfActivity.adapter
            layoutManager = LinearLayoutManager(this@WordToPdfActivity)
        }

        binding.backButton.bindPrimaryNavigation(false) { finish() }

        launchWithLifecycle {
            // collectLatest drops an unfinished update when a newer state arrives. States other
            // than DocumentsSuccess leave the list and empty text unchanged.
            viewModel.state.collectLatest { state ->
                if (state is DocumentsSuccess) {
                    binding.emptyText.setVisibleIf(state.docs.isEmpty())
                    adapter.submit(state.docs)
                }
            }
        }

        viewModel.observe(this) { event ->
            if (event is ConvertError) {
                // A failure with no message still shows a toast, with empty text.
                Toast.makeText(this, event.message.orEmpty(), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
