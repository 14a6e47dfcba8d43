/*
 * Renders every page of a PDF into bitmaps at double size and passes them to mergeBitmaps, with
 * isLoading set during the work. A failure to open the file or to build the renderer ends in an
 * error event. A single page that fails to render is skipped, and the other pages continue.
 */
package com.milerix.alldocument.presentation.pdftoimage

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.milerix.alldocument.model.DocumentItem
import pdftoimage.PdfToImageViewModel
import app.documents.flow.SaveImageFailure
import java.io.File

internal suspend fun PdfToImageViewModel.selectDocument(model: DocumentItem){
    setState(currentState.copy(isLoading = true))
    val bitmapList = arrayListOf<Bitmap>()
    // runCatching covers opening the file, creating the renderer and the mergeBitmaps call. Any of
    // these failing resets isLoading and sends SaveImageFailure.
    runCatching {
        val fileDescriptor = ParcelFileDescriptor.open(
            File(model.path),
            ParcelFileDescriptor.MODE_READ_ONLY
        )
        val pdfRenderer = PdfRenderer(fileDescriptor)
        val pageCount = pdfRenderer.pageCount
        // PdfRenderer allows only one open page at a time, so each page is closed in finally
        // before the next one opens.
        for (i in 0 until pageCount) {
            val page = pdfRenderer.openPage(i)
            try {
                // pages are rendered at twice their size
                val scale = 2
                // At scale 2 a 612 by 792 page gives a 1224 by 1584 ARGB_8888 bitmap, about 7.8
                // MB.
                val bitmap = Bitmap.createBitmap(page.width * scale, page.height * scale,
                    Bitmap.Config.ARGB_8888)
                val matrix = Matrix()
                // The matrix must use the same factor as the bitmap size so the page fills the
                // bitmap exactly.
                matrix.setScale(scale.toFloat(), scale.toFloat())
                page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                bitmapList.add(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                page.close()
            }
        }
        pdfRenderer.close()
        // mergeBitmaps runs only after every page has been tried and the renderer is closed.
        mergeBitmaps(bitmapList)
        setState(currentState.copy(isLoading = false))
    }.onFailure {
        println("Generate preview error")
        setState(currentState.copy(isLoading = false))
        sendEvent(SaveImageFailure(it.message))
    }
}
