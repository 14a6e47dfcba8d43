package com.milerix.alldocument.presentation.lockpdf

import com.milerix.alldocument.presentation.Storage.idleUntil
import android.os.Environment
import androidx.navigation.fragment.NavHostFragment
import com.milerix.alldocument.AllDocumentApp
import com.milerix.alldocument.R
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import databinding.FilePasswordBinding
import dialogs.FilePasswordDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Lock a PDF as a user does: pick it on LockPdfActivity's list, type a password, confirm. */
@RunWith(RobolectricTestRunner::class)
class LockPdfScreenTest {
    @Test
    fun pickedPdfIsLockedWithTheTypedPassword() {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val file = File(dir, "plain.pdf")
        PDDocument().use { doc -> doc.addPage(PDPage()); doc.save(file) }
        // Made after the app's start scan, so it is read in as a newly found file is.
        runBlocking { (RuntimeEnvironment.getApplication() as AllDocumentApp).documentProvider.fetchDocumentByPath(file.path) }

        val activity = Robolectric.buildActivity(LockPdfActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as LockPdfFragment
        val list = fragment.binding.list
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { ShadowDialog.getLatestDialog() is FilePasswordDialog }

        val dialog = ShadowDialog.getLatestDialog() as FilePasswordDialog
        val dialogBinding = dialog.binding as FilePasswordBinding
        dialogBinding.passwordInput.setText("secret")
        dialogBinding.btnDone.performClick()
        idleUntil { runCatching { PDDocument.load(file).close() }.exceptionOrNull() is InvalidPasswordException }

        assertTrue(runCatching { PDDocument.load(file).close() }.exceptionOrNull() is InvalidPasswordException)
        PDDocument.load(file, "secret").use { assertEquals(1, it.numberOfPages) }
        // The locked file leaves the list of PDFs to lock.
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
