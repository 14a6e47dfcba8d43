package com.milerix.alldocument.presentation.main

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.mlkit.vision.documentscanner.DocumentScannerActivity
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentScannerTest {
    @After
    fun clearSetting() {
        System.clearProperty(DocumentScannerActivity.IMAGE_PROPERTY)
    }

    /** The scan as MainActivity starts it: the PDF it returns is one page holding the named image. */
    @Test
    fun scanReturnsOnePagePdfOfTheNamedImage() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        for (y in 30 until 60) for (x in 0 until 40) bitmap.setPixel(x, y, Color.BLUE)
        val png = File(host.cacheDir, "page.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(DocumentScannerActivity.IMAGE_PROPERTY, png.path)

        var result: ActivityResult? = null
        val launcher = host.activityResultRegistry
            .register("scan", ActivityResultContracts.StartIntentSenderForResult()) { result = it }
        val options = GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(true)
            .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
            .build()
        GmsDocumentScanning.getClient(options).getStartScanIntent(host)
            .addOnSuccessListener { launcher.launch(IntentSenderRequest.Builder(it).build()) }
        shadowOf(Looper.getMainLooper()).idle()

        // The sender starts the scan screen; its result goes back to the launcher's request.
        val requestCode = shadowOf(host).lastIntentSenderRequest.requestCode
        val scanner = Robolectric.buildActivity(
            DocumentScannerActivity::class.java, shadowOf(host).nextStartedActivity
        ).setup().get()
        host.activityResultRegistry.dispatchResult(
            requestCode, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent
        )

        val uri = GmsDocumentScanningResult.fromActivityResultIntent(result!!.data)!!.pdf!!.uri
        PDDocument.load(host.contentResolver.openInputStream(uri)).use { document ->
            assertEquals(1, document.numberOfPages)
            val resources = document.getPage(0).resources
            val image = resources.getXObject(resources.xObjectNames.single()) as PDImageXObject
            assertEquals(40, image.width)
            assertEquals(60, image.height)
            // RGB samples, top row first: red above, blue below
            val samples = image.createInputStream().readBytes().map { it.toInt() and 0xff }
            assertEquals(40 * 60 * 3, samples.size)
            assertEquals(listOf(255, 0, 0), samples.subList(0, 3))
            assertEquals(listOf(0, 0, 255), samples.takeLast(3))
        }
    }
}
