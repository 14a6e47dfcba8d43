package com.milerix.alldocument.presentation.pdftoimage

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.documents.flow.ImageMergeViewModel
import androidx.lifecycle.ViewModelProvider
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.shadows.ShadowPdfRenderer
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

// Pending until the screens are joined: a PDF handed to the screen opens straight on its preview,
// with the list gone from the back stack, and saving tells the user and closes the screen.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PdfToImagePreviewTest {

    private fun pdfItem(): DocumentItem {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        PDFBoxResourceLoader.init(context)
        val file = File(context.cacheDir, "two.pdf")
        PDDocument().use { doc ->
            doc.addPage(PDPage(PDRectangle(100f, 50f)))
            doc.addPage(PDPage(PDRectangle(80f, 30f)))
            doc.save(file)
        }
        return DocumentItem(1, "two", file.path, "pdf", file.length(), file.lastModified(),
            DocumentType.PDF, false, false, false, false, false, 0)
    }

    /** Runs the main looper until done() holds, letting background work finish between rounds. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun handedPdfOpensOnItsPreviewAndSaveFinishes() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PdfToImageActivity::class.java)
            .putExtra("DOCUMENT_ITEM", pdfItem())
        ActivityScenario.launch<PdfToImageActivity>(intent).onActivity { activity ->
            val viewModel = ViewModelProvider(activity)[ImageMergeViewModel::class.java]
            idleUntil { viewModel.currentState().bitmapSelected != null && !viewModel.currentState().isLoading }
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            assertEquals(R.id.pdfToImagePreviewFragment, nav.currentDestination?.id)
            // the list was popped: going back leaves nothing in the graph
            assertFalse(nav.previousBackStackEntry?.destination?.id == R.id.selectPdfToConvertImageFragment)

            val save = activity.findViewById<Button>(R.id.confirmButton)
            assertTrue(save.isEnabled)
            save.performClick()
            idleUntil { activity.isFinishing }
            assertEquals("Saved to your gallery!", ShadowToast.getTextOfLatestToast())
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun tappingAListedPdfOpensItsPreview() {
        val item = pdfItem()
        ActivityScenario.launch(PdfToImageActivity::class.java).onActivity { activity ->
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val list = host.childFragmentManager.primaryNavigationFragment as PdfToImageFragment
            PdfToImageClickListener(list, 0).invoke(item)
            idleUntil { host.navController.currentDestination?.id == R.id.pdfToImagePreviewFragment }
            assertEquals(R.id.pdfToImagePreviewFragment, host.navController.currentDestination?.id)
        }
    }
}
