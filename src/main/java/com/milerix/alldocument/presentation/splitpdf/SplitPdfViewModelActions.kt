/*
 * Two view model actions: one renders every page of the chosen PDF to a bitmap on ioDispatcher and
 * stores them in state, and the other writes the pages marked isSelected to a new file through
 * splitPdfUseCase. splitFile relies on selectPdfToSplit having set selectedFile and pages first.
 * Each launch is kept in a job field on the view model.
 */
package com.milerix.alldocument.presentation.splitpdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.viewModelScope
import com.milerix.alldocument.model.DocumentItem
import kotlinx.coroutines.launch
import model.PdfPageModel
import splitpdf.preview.SplitFailure
import splitpdf.preview.SplitPdfViewModel
import splitpdf.preview.SplitSuccess
import java.io.File

fun SplitPdfViewModel.selectPdfToSplit(item: DocumentItem) {
    selectJob = viewModelScope.launch(ioDispatcher) {
        setState(currentState.copy(isLoading = true, selectedFile = item))
        // Filled page by page, so if rendering fails partway, the pages already rendered still
        // reach state at the final setState.
        val pages = ArrayList<PdfPageModel>()
        runCatching {
            val descriptor = ParcelFileDescriptor.open(File(item.path), ParcelFileDescriptor.MODE_READ_ONLY)
            val renderer = PdfRenderer(descriptor)
            val pageCount = renderer.pageCount
            // Counts only pages that rendered. If page 1 of pages 0 to 2 fails, page 2 is stored
            // with index 1.
            var index = 0
            // Renders each page onto a white bitmap; pages that fail are skipped
            for (pageIndex in 0 until pageCount) {
                val page = renderer.openPage(pageIndex)
                try {
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    Canvas(bitmap).drawColor(Color.WHITE)
                    bitmap.setHasAlpha(true)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.add(PdfPageModel(index, false, bitmap))
                    index++
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // PdfRenderer allows only one open page at a time, so each page is closed
                    // before the next openPage.
                    page.close()
                }
            }
            renderer.close()
        }.onFailure {
            // This only reports the error. State is still updated below with whatever pages were
            // collected.
            sendEvent(SplitFailure(it.message))
        }
        // isLoading is cleared on both the success and the failure path.
        setState(currentState.copy(isLoading = false, pages = pages))
    }
}

fun SplitPdfViewModel.splitFile(fileName: String) {
    splitJob = viewModelScope.launch {
        // With no selected file, the action returns before isLoading is set.
        val selectedFile = currentState.selectedFile ?: return@launch
        // Indexes follow the order of the page list, not the order in which the user selected
        // them.
        val pageIndexes = currentState.pages.filter { it.isSelected }.map { it.pageIndex }
        setState(currentState.copy(isLoading = true))
        // The Triple carries the source file, the chosen page indexes and the output name, in that
        // order.
        val result = splitPdfUseCase(Triple(File(selectedFile.path), pageIndexes, fileName))
        result.onSuccess { item ->
            setState(currentState.copy(isLoading = false))
            sendEvent(SplitSuccess(item))
        }
        result.onFailure { e ->
            setState(currentState.copy(isLoading = false))
            // A cancellation made by the app itself is not reported as an error
            if (e.message != "CANCEL_BY_SELF") {
                sendEvent(SplitFailure(e.message))
            }
        }
    }
}
