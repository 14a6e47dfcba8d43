/*
 * Drives the split-PDF flow end to end under Robolectric, with PdfRenderer shadowed so page images
 * need no platform renderer. A three-page PDF is written to Downloads and registered with the
 * app's document provider. SplitPdfActivity's selection fragment then lists it, and a tap moves to
 * SplitPdfFragment. There pages one and three are tapped, split is pressed, the name "part" is
 * entered and the confirmation is accepted. The assertions check that the activity finished with
 * RESULT_OK and that the returned file holds only the chosen pages, in order.
 */
package com.milerix.alldocument.presentation.splitpdf

import com.milerix.alldocument.presentation.Storage.idleUntil
import android.app.Activity
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.milerix.alldocument.AllDocumentApp
import com.milerix.alldocument.R
import com.milerix.alldocument.domain.DownloadsMediaStore
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.main.MainActivity
import com.milerix.alldocument.shadows.ShadowPdfRenderer
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import databinding.FileNameBinding
import dialogs.FileNameDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Split a PDF as a user does: pick it, tap the pages to keep, split, name the file, open it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class SplitPdfScreenTest {
    /**
     * Measures and lays the list out in a 1000 by 5000 box so view holders exist; with no layout,
     * findViewHolderForAdapterPosition gives null and the !! throws. The looper is drained
     * afterwards so work posted by the click runs before the next step.
     */
    private fun RecyclerView.tap(position: Int) {
        measure(0, 0); layout(0, 0, 1000, 5000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun chosenPagesBecomeTheNamedPdfHandedBackToTools() {
        // pdfbox-android must have its resources initialised before it saves or loads a document
        // here.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        // Registers DownloadsMediaStore under the media store authority, so media store queries
        // made by the app reach it in this test.
        Robolectric.setupContentProvider(DownloadsMediaStore::class.java, MediaStore.AUTHORITY)
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val file = File(dir, "whole.pdf")
        // Each page is 50 points high and 100, 200 or 300 wide, so a page can later be identified
        // by its width alone.
        PDDocument().use { doc -> listOf(100f, 200f, 300f).forEach { doc.addPage(PDPage(PDRectangle(it, 50f))) }; doc.save(file) }
        // Made after the app's start scan, so it is read in as a newly found file is.
        runBlocking { (RuntimeEnvironment.getApplication() as AllDocumentApp).documentProvider.fetchDocumentByPath(file.path) }
        // The tools start from the main screen, which reads new files of the media store in.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val activity = Robolectric.buildActivity(SplitPdfActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val selection = host.childFragmentManager.primaryNavigationFragment as SplitPdfSelectionFragment
        val files = selection.binding.rvFiles
        // The selection list fills asynchronously; tapping before it has a row would find no view
        // holder.
        idleUntil { (files.adapter?.itemCount ?: 0) > 0 }
        files.tap(0)

        // Three rows, one per page of whole.pdf, show that the split screen is current and has
        // read the file.
        idleUntil { (host.childFragmentManager.primaryNavigationFragment as? SplitPdfFragment)?.binding?.recyclerView?.adapter?.itemCount == 3 }
        val split = host.childFragmentManager.primaryNavigationFragment as SplitPdfFragment
        // Positions 0 and 2 are pages one and three; page two, 200 wide, is left out.
        split.binding.recyclerView.tap(0)
        split.binding.recyclerView.tap(2)
        split.binding.button.performClick()
        // Pressing split brings up the name dialog before anything is written.
        idleUntil { ShadowDialog.getLatestDialog() is FileNameDialog }

        val nameDialog = ShadowDialog.getLatestDialog() as FileNameDialog
        (nameDialog.binding as FileNameBinding).nameInput.setText("part")
        (nameDialog.binding as FileNameBinding).btnDone.performClick()
        // After the name is entered, a confirmation AlertDialog follows. Its positive button and a
        // drained looper lead to the finish checked below.
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The String-only getParcelableExtra is deprecated from API 33; the suppression covers
        // this declaration only.
        @Suppress("DEPRECATION")
        val result = shadowOf(activity).resultIntent.getParcelableExtra<DocumentItem>("KEY_SPLIT_PDF_RESULT")!!
        // Widths 100 and 300, from the original 100, 200 and 300, prove both which pages were kept
        // and their order.
        PDDocument.load(File(result.path)).use { doc -> assertEquals(listOf(100f, 300f), doc.pages.map { it.mediaBox.width }) }
    }
}
