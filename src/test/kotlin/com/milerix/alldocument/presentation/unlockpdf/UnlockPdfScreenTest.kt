/*
 * Tests unlocking a password-protected PDF through UnlockPdfActivity. unlockWith writes a one-page
 * PDF locked with "pw" to Downloads and registers it with the document provider. It then lets
 * typePasswordOnFirstPdf pick the file from the fragment's list and type the given password. One
 * test checks that "pw" leaves an unencrypted one-page file. The other checks that a wrong
 * password shows an error text and leaves the file encrypted.
 */
package com.milerix.alldocument.presentation.unlockpdf

import com.milerix.alldocument.presentation.Storage.idleUntil
import com.milerix.alldocument.presentation.Storage.typePasswordOnFirstPdf
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.milerix.alldocument.AllDocumentApp
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Unlock a PDF as a user does: pick it on UnlockPdfActivity's list, type its password, confirm. */
@RunWith(RobolectricTestRunner::class)
class UnlockPdfScreenTest {
    /**
     * Gathers the text of every TextView under this view, depth first, so the error message is
     * found wherever the screen places it; non-text leaves contribute nothing.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    /**
     * Assigned by unlockWith and read by the tests afterwards, so unlockWith must run first.
     */
    private lateinit var file: File

    /** Picks the one locked PDF on the screen, types password and confirms. */
    private fun unlockWith(password: String): UnlockPdfActivity {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        file = File(dir, "locked.pdf")
        PDDocument().use { doc ->
            doc.addPage(PDPage())
            // The owner and user passwords are both "pw", so "pw" opens the file either way.
            doc.protect(StandardProtectionPolicy("pw", "pw", AccessPermission()))
            doc.save(file)
        }
        // Made after the app's start scan, so it is read in as a newly found file is.
        runBlocking { (RuntimeEnvironment.getApplication() as AllDocumentApp).documentProvider.fetchDocumentByPath(file.path) }

        // The lambda tells the helper where the list sits in UnlockPdfFragment; only the first
        // element of the helper's result, the activity, is kept.
        return typePasswordOnFirstPdf(UnlockPdfActivity::class.java, password) { (it as UnlockPdfFragment).binding.list }.first
    }

    @Test
    fun pickedPdfOpensWithNoPasswordAfterUnlock() {
        unlockWith("pw")
        // While the file is still encrypted, a load without a password throws; runCatching turns
        // that into false, so the wait lasts until the unlocked file has been written.
        idleUntil { runCatching { PDDocument.load(file).use { !it.isEncrypted } }.getOrDefault(false) }
        PDDocument.load(file).use {
            assertFalse(it.isEncrypted)
            assertEquals(1, it.numberOfPages)
        }
    }

    @Test
    fun wrongPasswordIsRefusedAndTheFileStaysLocked() {
        val screen = unlockWith("nope").window.decorView
        val message = "Cannot decrypt PDF, the password is incorrect"
        // The screen's texts are collected afresh on each check, since the message appears only
        // after the unlock attempt fails.
        idleUntil { message in screen.texts() }
        assertTrue(message in screen.texts())
        // A load without a password must still fail with InvalidPasswordException, so the file was
        // not rewritten unlocked.
        assertTrue(runCatching { PDDocument.load(file).close() }.exceptionOrNull() is InvalidPasswordException)
        // With "pw" the file still opens and still reports encryption.
        PDDocument.load(file, "pw").use { assertTrue(it.isEncrypted) }
    }
}
