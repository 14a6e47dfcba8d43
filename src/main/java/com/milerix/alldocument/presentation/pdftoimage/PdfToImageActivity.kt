/*
 * Hosts the PDF-to-image screen. When the intent carries a DocumentItem under "DOCUMENT_ITEM", it
 * switches the view model to single-file mode and starts selecting that document.
 */
package com.milerix.alldocument.presentation.pdftoimage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivityPdfToImageBinding
import com.milerix.alldocument.model.DocumentItem
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import pdftoimage.PdfToImageViewModel

@AndroidEntryPoint
class PdfToImageActivity :
    ComponentActivityBase<ActivityPdfToImageBinding>(2) {
    private val viewModel: PdfToImageViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> ActivityPdfToImageBinding
        get() = ActivityPdfToImageBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android 13 and later use the typed lookup. Older versions use the deprecated one with a
        // safe cast, so an extra of another type gives null.
        val item =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                "DOCUMENT_ITEM",
                DocumentItem::class.java
            ) else @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(
                "DOCUMENT_ITEM"
            ) as? DocumentItem
        item?.let {
            // Set before launching, so the flag is already in the state when selectDocument runs.
            viewModel.setState(viewModel.currentState.copy(isSingleFileConvert = true))
            // Runs in viewModelScope, so the selection is tied to the view model rather than to
            // this activity instance.
            viewModel.viewModelScope.launch(viewModel.defaultDispatcher) { viewModel.selectDocument(it) }
        }
    }
}
