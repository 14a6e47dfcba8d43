/*
 * Opens the PDF screen for the DocumentItem passed in the launching intent under "DOCUMENT_ITEM".
 * It first puts the item into the PdfViewModel state and then sends an InitFile event through the
 * same view model. If the intent has no item, neither step runs. The banner ad is shown in every
 * case, and a returned result code of 100 closes the screen.
 */
package com.milerix.alldocument.presentation.pdf

import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.ui.ComponentActivityBase
import com.milerix.alldocument.databinding.ActivityPdfBinding
import com.milerix.alldocument.model.DocumentItem
import dagger.hilt.android.AndroidEntryPoint
import app.pdf.callbacks.InitFile
import app.pdf.callbacks.PdfViewModel

@AndroidEntryPoint
class PDFActivity : ComponentActivityBase<ActivityPdfBinding>(1) {

    private val viewModel by viewModels<PdfViewModel>()
    override val bindingInflater: (LayoutInflater) -> ActivityPdfBinding
        get() = ActivityPdfBinding::inflate

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 100 finishes this activity; any other code, including the standard OK
        // and canceled codes, leaves it open.
        if (resultCode == 100) {
            finish()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent? = getIntent()
        if (intent != null) {
            // From API 33 the typed overload is used. Older versions fall back to the deprecated
            // untyped call, and the as? cast turns a value of the wrong type into null instead of
            // throwing.
            val documentItem: DocumentItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("DOCUMENT_ITEM", DocumentItem::class.java)
            } else {
                intent.getParcelableExtra("DOCUMENT_ITEM") as? DocumentItem
            }
            val sourceFrom = intent.getStringExtra("sourceFrom")
            if (documentItem != null) {
                // The state is set before the event is sent, so anything that reads
                // currentState.documentItem while handling InitFile already sees the item.
                viewModel.setState(
                    viewModel.currentState.copy(
                        documentItem = documentItem,
                    )
                )
                viewModel.sendEvent(
                    InitFile(
                        documentItem = documentItem,
                    )
                )
            }
        }
        binding.banner.showBannerAd(this, "pdf_editor")
    }

}
