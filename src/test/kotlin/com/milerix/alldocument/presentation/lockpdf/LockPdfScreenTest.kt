/*
 * Saves a one-page PDF without a password into the public downloads folder using PdfBox and has
 * the document provider read it by path. The shared helper then picks the first PDF on
 * LockPdfActivity's list and types secret. The test waits until opening the file without a
 * password fails for the password reason alone. It then checks that secret opens it with its
 * single page intact, and that the list of lockable PDFs becomes empty.
 */
package com.milerix.alldocument.presentation.lockpdf

import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.typePasswordOnFirstPdf
import android.os.Environment
import com.milerix.alldocument.AllDocumentApp
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Lock a PDF as a user does: pick it on LockPdfActivity's list, type a password, confirm. */
@RunWith(RobolectricTestRunner::class)
class LockPdfScreenTest {
    @Test
    fun pickedPdfIsLockedWithTheTypedPassword() {
        // PdfBox on Android needs its resources initialised before any document is created or
        // loaded.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val file = File(dir, "plain.pdf")
        PDDocument().use { doc -> doc.addPage(PDPage()); doc.save(file) }
        // Made after the app's start scan, so it is read in as a newly found file is.
        runBlocking { (RuntimeEnvironment.getApplication() as AllDocumentApp).documentProvider.fetchDocumentByPath(file.path) }

        // The lambda tells the helper where the fragment's list is; the returned list is kept for
        // the checks at the end.
        val (_, list) = typePasswordOnFirstPdf(LockPdfActivity::class.java, "secret") { (it as LockPdfFragment).binding.list }
        // runCatching turns each load into a result, and the wait ends only on
        // InvalidPasswordException, not on other errors such as a file that is still being
        // written.
        idleUntil { runCatching { PDDocument.load(file).close() }.exceptionOrNull() is InvalidPasswordException }

        assertTrue(runCatching { PDDocument.load(file).close() }.exceptionOrNull() is InvalidPasswordException)
        PDDocument.load(file, "secret").use { assertEquals(1, it.numberOfPages) }
        // The locked file leaves the list of PDFs to lock.
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
