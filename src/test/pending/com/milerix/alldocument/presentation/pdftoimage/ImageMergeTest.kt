package com.milerix.alldocument.presentation.pdftoimage

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.documents.flow.ImageMergeViewModel
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.shadows.ShadowPdfRenderer
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

// Pending until the screens are joined: choosing a PDF makes one image holding every page, top to
// bottom (each page rendered at twice its size).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class ImageMergeTest {
    @Test
    fun chosenPdfBecomesOneImageOfAllPages() {
        ActivityScenario.launch(PdfToImageActivity::class.java).onActivity { activity ->
            PDFBoxResourceLoader.init(activity)
            val file = File(activity.cacheDir, "three.pdf")
            PDDocument().use { doc ->
                doc.addPage(PDPage(PDRectangle(100f, 50f)))
                doc.addPage(PDPage(PDRectangle(80f, 30f)))
                doc.addPage(PDPage(PDRectangle(100f, 20f)))
                doc.save(file)
            }
            val item = DocumentItem(1, "three", file.path, "pdf", file.length(), file.lastModified(),
                DocumentType.PDF, false, false, false, false, false, 0)
            val viewModel = ViewModelProvider(activity)[ImageMergeViewModel::class.java]
            runBlocking { viewModel.selectDocument(item) }
            val merged = viewModel.currentState().bitmapSelected!!
            assertEquals(200, merged.width)
            assertEquals(200, merged.height)
        }
    }
}
