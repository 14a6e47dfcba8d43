/*
 * Prints a PDF from a content Uri through the Android print framework by rasterizing its pages.
 * onLayout opens a PdfRenderer on the Uri, reports the page count and stores the chosen print
 * attributes. onWrite draws each requested page into a bitmap sized to the media and copies it
 * into a new PdfDocument written to the destination, and onFinish closes the renderer. The
 * renderer and attributes are fields shared across these callbacks, so onWrite depends on a
 * successful onLayout; without one, the !! accesses throw and the write is reported as failed.
 */
package app.print

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.FileOutputStream

class PdfPrintAdapter(
    val pdfPrinter: PdfPrinter,
    val uri: Uri,
    val jobName: String
) : PrintDocumentAdapter() {

    var pageCount = 0
    var attributes: PrintAttributes? = null
    var renderer: PdfRenderer? = null

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        metadata: Bundle?
    ) {
        // A cancelled layout reports cancellation and leaves the existing renderer and attributes
        // untouched.
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }

        try {
            // A layout run again for new options replaces the renderer of the previous one.
            renderer?.close()
            renderer = null
            // Any failure here, including a null descriptor from the resolver, is reported as a
            // layout failure, and the renderer then stays null.
            val pfd: ParcelFileDescriptor = pdfPrinter.context.contentResolver.openFileDescriptor(uri, "r")!!
            renderer = PdfRenderer(pfd)
            pageCount = renderer!!.pageCount
        } catch (e: Exception) {
            callback.onLayoutFailed("Failed to open PDF")
            return
        }

        val info = PrintDocumentInfo.Builder(jobName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(pageCount)
            .build()

        attributes = newAttributes
        // The second argument tells the framework whether the layout changed, which it uses to
        // decide whether new content must be written.
        callback.onLayoutFinished(info, oldAttributes != newAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        try {
            val document = PdfDocument()

            for (range in pages) {
                // Cancellation is checked once per range, not once per page.
                if (cancellationSignal.isCanceled) {
                    callback.onWriteCancelled()
                    document.close()
                    return
                }

                // Page range ends are inclusive and the indices are zero-based into the source
                // PDF; ALL_PAGES ends past the last page.
                for (pageIndex in range.start..minOf(range.end, renderer!!.pageCount - 1)) {
                    // Page size in points, from the media size in thousandths of an inch
                    val pageWidth = attributes!!.mediaSize!!.widthMils * 72 / 1000
                    // For example, 8500 x 11000 mils gives 612 x 792 points; integer division
                    // truncates any fraction.
                    val pageHeight = attributes!!.mediaSize!!.heightMils * 72 / 1000

                    val pdfPage = document.startPage(
                        PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageIndex).create()
                    )

                    val bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888)
                    val page = renderer!!.openPage(pageIndex)
                    page.render(bitmap, Rect(0, 0, pageWidth, pageHeight), null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                    page.close()

                    pdfPage.canvas.drawBitmap(bitmap, 0f, 0f, null)
                    bitmap.recycle()
                    document.finishPage(pdfPage)
                }
            }

            document.writeTo(FileOutputStream(destination.fileDescriptor))
            document.close()
            callback.onWriteFinished(pages)
        } catch (e: Exception) {
            // Any exception during rendering or writing is reported as a write failure with its
            // message.
            callback.onWriteFailed(e.message)
        }
    }

    // The renderer opened in onLayout is kept for every write of the job and closed when it ends.
    override fun onFinish() {
        renderer?.close()
    }
}
