/*
 * Drives the merge tool end to end: it writes two PDFs into public Downloads, registers them with
 * the app's document provider, taps them in the selection list, goes to the merge screen, names
 * the output and reads the merged file back. The page widths identify the sources. a.pdf has pages
 * 100 and 110 wide, and b.pdf has one page 300 wide, so tapping b and then a must give widths 300,
 * 100, 110. Navigation, dialogs and list updates happen only after the main looper runs, so every
 * step waits with idleUntil before the next one acts.
 */
package com.milerix.alldocument.presentation.mergepdf

import com.milerix.alldocument.presentation.Storage.idleUntil
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.navigation.fragment.NavHostFragment
import app.ui.DocumentAdapter
import com.milerix.alldocument.AllDocumentApp
import com.milerix.alldocument.R
import com.milerix.alldocument.domain.DownloadsMediaStore
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.main.MainActivity
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import databinding.FileNameBinding
import dialogs.FileNameDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Merge PDFs as a user does: tap two PDFs in the order wanted, go on, merge, name the file. */
@RunWith(RobolectricTestRunner::class)
class MergePdfScreenTest {
    @Test
    fun pickedPdfsBecomeOneNamedPdfInTheTappedOrder() {
        // PDFBox on Android must load its resources before any PDDocument is built or saved, or
        // saving the fixtures fails.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        // Routes media store queries made by the app to DownloadsMediaStore for the length of this
        // test.
        Robolectric.setupContentProvider(DownloadsMediaStore::class.java, MediaStore.AUTHORITY)
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val a = File(dir, "a.pdf")
        val b = File(dir, "b.pdf")
        // a.pdf gets two pages 50 high, 100 and 110 wide. The two widths let the assertion check
        // that page order inside a source is kept.
        PDDocument().use { doc -> listOf(100f, 110f).forEach { doc.addPage(PDPage(PDRectangle(it, 50f))) }; doc.save(a) }
        PDDocument().use { doc -> doc.addPage(PDPage(PDRectangle(300f, 50f))); doc.save(b) }
        // Made after the app's start scan, so they are read in as newly found files are.
        runBlocking { listOf(a, b).forEach { (RuntimeEnvironment.getApplication() as AllDocumentApp).documentProvider.fetchDocumentByPath(it.path) } }
        // The tools start from the main screen, which reads new files of the media store in.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val activity = Robolectric.buildActivity(MergePdfActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val selection = host.childFragmentManager.primaryNavigationFragment as MergePdfSelectionFragment
        val list = selection.binding.recyclerView
        // Rows arrive asynchronously, so this waits until both files are listed.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // A detached RecyclerView creates view holders only during layout. Without this pass,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val docs = (list.adapter as DocumentAdapter).currentList
        // The tap order b then a is the reverse of the file-name order, so the result shows
        // whether the merge follows the taps.
        listOf(b, a).forEach { file ->
            list.findViewHolderForAdapterPosition(docs.indexOfFirst { it.path == file.path })!!.itemView.performClick()
            // Each tap is settled before the next one, so the selection records them in sequence.
            shadowOf(Looper.getMainLooper()).idle()
        }
        selection.binding.mergeButton.performClick()
        // The merge button navigates inside the same NavHostFragment. The wait holds until
        // MergePdfFragment is the primary fragment.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is MergePdfFragment }

        (host.childFragmentManager.primaryNavigationFragment as MergePdfFragment).binding.btnMerge.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is FileNameDialog }
        val nameBinding = (ShadowDialog.getLatestDialog() as FileNameDialog).binding as FileNameBinding
        nameBinding.nameInput.setText("merged")
        nameBinding.btnDone.performClick()
        // The activity finishes once the named result has been set, so its result code and intent
        // can be read after this.
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val result = shadowOf(activity).resultIntent.getParcelableExtra<DocumentItem>("KEY_MERGE_PDF_RESULT")!!
        // The file is read back from disk. b contributes 300 first, then a contributes 100 and
        // 110.
        PDDocument.load(File(result.path)).use { doc -> assertEquals(listOf(300f, 100f, 110f), doc.pages.map { it.mediaBox.width }) }
    }
}
