/*
 * Builds a three-page PDF in the cache dir and launches PdfToImageActivity. The test passes the
 * item to PdfToImageClickListener as a tapped row would, then waits on ImageMergeViewModel for the
 * merged bitmap. The page sizes make the result checkable. At twice their size, pages of 100x50,
 * 80x30 and 100x20 become 200x100, 160x60 and 200x40. Stacked, they give the widest width, 200,
 * and a total height of 200. Pressing confirmButton then saves, shows a toast and finishes the
 * activity.
 */
package com.milerix.alldocument.presentation.pdftoimage

import com.milerix.alldocument.presentation.Storage.idleUntil
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.documents.flow.ImageMergeViewModel
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.model.DocumentType
import com.milerix.alldocument.shadows.ShadowPdfRenderer
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

// A PDF tapped in the list opens on its preview: one image of every page, top to bottom (each page
// at twice its size); saving tells the user and closes the screen.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PdfToImagePreviewTest {

    @Test
    fun tappedPdfBecomesOneImageOfAllPagesAndIsSaved() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // PDFBox needs its resources loaded before the fixture can be saved.
        PDFBoxResourceLoader.init(context)
        val file = File(context.cacheDir, "three.pdf")
        PDDocument().use { doc ->
            doc.addPage(PDPage(PDRectangle(100f, 50f)))
            doc.addPage(PDPage(PDRectangle(80f, 30f)))
            doc.addPage(PDPage(PDRectangle(100f, 20f)))
            doc.save(file)
        }
        val item = DocumentItem(1, "three", file.path, "pdf", file.length(), file.lastModified(),
            DocumentType.PDF, false, false, false, false, false, 0)
        ActivityScenario.launch(PdfToImageActivity::class.java).onActivity { activity ->
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val list = host.childFragmentManager.primaryNavigationFragment as PdfToImageFragment
            // Calls the row's click listener directly, so the list never has to load or lay out
            // the file.
            PdfToImageClickListener(list, 0).invoke(item)
            // ViewModelProvider on the activity returns the activity-scoped instance that the
            // preview screen uses.
            val viewModel = ViewModelProvider(activity)[ImageMergeViewModel::class.java]
            // Waits until a bitmap is set and loading has ended, so the final merge is read and
            // not an earlier state.
            idleUntil { viewModel.currentState().bitmapSelected != null && !viewModel.currentState().isLoading }
            // The tap navigated to the preview destination.
            assertEquals(R.id.pdfToImagePreviewFragment, host.navController.currentDestination?.id)
            val merged = viewModel.currentState().bitmapSelected!!
            // The width is max(100, 80, 100) times 2, which is 200.
            assertEquals(200, merged.width)
            // The height is (50 + 30 + 20) times 2, which is 200.
            assertEquals(200, merged.height)

            val save = activity.findViewById<Button>(R.id.confirmButton)!!
            // The save button is enabled once a bitmap exists.
            assertTrue(save.isEnabled)
            save.performClick()
            // Saving ends by finishing the activity, which is followed by the toast text checked
            // below.
            idleUntil { activity.isFinishing }
            assertEquals("Saved to your gallery!", ShadowToast.getTextOfLatestToast())
            assertTrue(activity.isFinishing)
        }
    }
}
