/*
 * Renders every page of a PDF file into a bitmap on defaultDispatcher, using the platform
 * PdfRenderer. The resulting list is stored as listPagePreview in the view model state, and the
 * page count is emitted on stateFlow. If the file cannot be opened, a ToastMessageEvent is sent
 * instead.
 */
package com.milerix.alldocument.presentation.pdf

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.core.graphics.createBitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.pdf.callbacks.PDFPreviewItem
import app.pdf.callbacks.PdfViewModel
import app.pdf.callbacks.ToastMessageEvent
import java.io.File

internal fun PdfViewModel.renderPreview(filePath: String) {
    viewModelScope.launch(defaultDispatcher) {
        try {
            val fileDescriptor = ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfRenderer = PdfRenderer(fileDescriptor)
            val items = arrayListOf<PDFPreviewItem>()
            // Index among the successfully rendered pages
            var index = 0
            // A page that fails to render is skipped without using up an index, so the indices
            // stay continuous. The first page that succeeds is the one marked as selected.
            for (i in 0 until pdfRenderer.pageCount) {
                val page = pdfRenderer.openPage(i)
                // Create a bitmap
                try {
                    // The bitmap takes its size straight from the page, in points. A 612 by 792
                    // page becomes a 612 by 792 ARGB_8888 bitmap, which uses about 1.9 MB.
                    val bmp = createBitmap(
                        width = page.width,
                        height = page.height,
                        config = Bitmap.Config.ARGB_8888
                    )
                    bmp.setHasAlpha(true)
                    // Render the page
                    page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    items.add(
                        PDFPreviewItem(
                            index = index,
                            isSelected = index == 0,
                            bitmap = bmp,
                        )
                    )
                    index++
                } catch (throwable: Exception) {
                    throwable.printStackTrace()
                } finally {
                    // Each page is closed even if rendering fails, because PdfRenderer allows only
                    // one page to be open at a time.
                    page.close()
                }
            }
            pdfRenderer.close()
            setState(
                currentState.copy(
                    listPagePreview = items
                )
            )
            stateFlow.tryEmit(items.size)
        } catch (throwable: Throwable) {
            sendEvent(event = ToastMessageEvent())
        }
    }
}
