/*
 * Starts MainActivity with the widget's scanner action and follows its launches to
 * DocumentScannerActivity. It runs that activity and feeds the result back through the activity
 * result registry under the original request code. A 40 by 60 PNG is written first and its path
 * set in IMAGE_PROPERTY. clearSetting removes that property after each test so it cannot reach
 * other tests. The name dialog must refuse a blank name and accept Receipt. Receipt.pdf must then
 * appear among the provider's documents with one page.
 */
package com.milerix.alldocument.presentation.main

import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.vision.documentscanner.DocumentScannerActivity
import com.milerix.alldocument.AllDocumentApp
import com.milerix.alldocument.domain.DownloadsMediaStore
import com.tom_roush.pdfbox.pdmodel.PDDocument
import databinding.FileNameBinding
import dialogs.FileNameDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The widget's scanner shortcut: the scanned page is saved as a PDF under the typed name and joins
// the document list; an empty name is refused.
@RunWith(RobolectricTestRunner::class)
class ScanToPdfTest {
    @After
    fun clearSetting() {
        System.clearProperty(DocumentScannerActivity.IMAGE_PROPERTY)
    }

    @Test
    fun scanIsSavedUnderTheTypedName() {
        val app = ApplicationProvider.getApplicationContext<AllDocumentApp>()
        // All-files access is allowed before the activity starts.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        // Registers DownloadsMediaStore for the MediaStore authority, so the save's media store
        // calls reach it.
        Robolectric.setupContentProvider(DownloadsMediaStore::class.java, MediaStore.AUTHORITY)
        val png = File(app.cacheDir, "page.png")
        png.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(DocumentScannerActivity.IMAGE_PROPERTY, png.path)

        val intent = Intent(app, MainActivity::class.java).setAction("ACTION_WIDGET_CLICK_SCANNER")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The scan begins with an IntentSender request, and its request code is needed later to
        // route the scanner's result back.
        val requestCode = shadowOf(main).lastIntentSenderRequest.requestCode
        var scan = shadowOf(main).nextStartedActivity
        // Skips any other activities started at launch until the scanner's intent is reached.
        while (scan.component?.className != DocumentScannerActivity::class.java.name) scan = shadowOf(main).nextStartedActivity
        val scanner = Robolectric.buildActivity(DocumentScannerActivity::class.java, scan).setup().get()
        // Hands the scanner's result code and data to MainActivity under the request code it used,
        // as the system does when an activity returns.
        main.activityResultRegistry.dispatchResult(requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        val dialog = ShadowDialog.getLatestDialog() as FileNameDialog
        val binding = dialog.binding as FileNameBinding
        // Three spaces must count as empty. The dialog stays open and shows its error view, so the
        // name is checked after trimming.
        binding.nameInput.setText("   ")
        binding.btnDone.performClick()
        assertTrue(dialog.isShowing && binding.errorView.isVisible)
        binding.nameInput.setText("Receipt")
        binding.btnDone.performClick()

        // The PDF is expected in the public downloads folder, named after the typed text with .pdf
        // added.
        val pdf = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Receipt.pdf")
        var tries = 0
        // Saving runs off the main thread. The loop polls up to 300 times at 100 ms, about 30
        // seconds, idling the looper so the provider's documents update.
        while (app.documentProvider.documents.value.none { it.path == pdf.path } && tries++ < 300) {
            Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(app.documentProvider.documents.value.any { it.path == pdf.path })
        assertEquals(1, PDDocument.load(pdf).use { it.numberOfPages })
    }
}
