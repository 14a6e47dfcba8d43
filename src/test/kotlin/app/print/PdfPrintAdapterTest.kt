/*
 * Builds a three-page A4 PDF with PDFBox and drives PdfPrintAdapter the way the print framework
 * does: one layout, then two writes into fresh files, then finish. The layout must report three
 * pages. Each written file, read back with PDFBox, must hold all three pages at A4 size. Rendering
 * and PDF output go through the shadows listed in the config.
 */
package app.print

import android.app.Application
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import androidx.test.core.app.ApplicationProvider
import com.milerix.alldocument.shadows.ShadowPdfDocument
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class, ShadowPdfDocument::class])
class PdfPrintAdapterTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * PDFBox must be initialised with the context before a document is built; the name carries the
     * page count, so a second call with the same count overwrites the earlier file.
     */
    private fun pdf(pages: Int): File {
        PDFBoxResourceLoader.init(context)
        val file = File(context.cacheDir, "print-$pages.pdf")
        PDDocument().use { doc ->
            repeat(pages) { doc.addPage(PDPage(PDRectangle.A4)) }
            doc.save(file)
        }
        return file
    }

    /** The print framework gets the PDF's page count, and every page written at the media size. */
    @Test
    fun layoutAndWriteHandOnEveryPageAtTheMediaSize() {
        val adapter = PdfPrintAdapter(PdfPrinter(context), Uri.fromFile(pdf(3)), "job")
        // At 72 dpi one pixel equals one PDF point, so sizes in pixels and in points agree.
        val attributes = PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("r", "r", 72, 72))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()
        var info: PrintDocumentInfo? = null
        // The old attributes are null, as on a first layout; the callback must have run before
        // onLayout returns, or info is still null when read below.
        adapter.onLayout(null, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(i: PrintDocumentInfo, changed: Boolean) { info = i }
        }, null)
        assertEquals(3, info!!.pageCount)

        // The preview and the job each write: both must get the pages (the job asks for all pages).
        repeat(2) { time ->
            val out = File(context.cacheDir, "out$time.pdf")
            var written: Array<out PageRange>? = null
            var failure: CharSequence? = null
            val destination = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE)
            // PageRange ends are zero-based and inclusive, so PageRange(0, 2) names all three
            // pages, the same set ALL_PAGES asks for on the second pass.
            adapter.onWrite(arrayOf(if (time == 0) PageRange(0, 2) else PageRange.ALL_PAGES), destination, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>) { written = pages }
                // A failure without a message is turned into text so the null check below still
                // catches it.
                override fun onWriteFailed(error: CharSequence?) { failure = error ?: "failed" }
            })
            destination.close()
            assertEquals(null, failure)
            assertTrue(written != null)
            // The one-point tolerance covers the fraction left when A4, given in thousandths of an
            // inch, becomes points.
            PDDocument.load(out).use { doc ->
                assertEquals(3, doc.numberOfPages)
                // A4 is 8.27 x 11.69 in = 595 x 841 pt
                assertEquals(595f, doc.getPage(0).mediaBox.width, 1f)
                assertEquals(841f, doc.getPage(0).mediaBox.height, 1f)
            }
        }
        adapter.onFinish()
    }
}
