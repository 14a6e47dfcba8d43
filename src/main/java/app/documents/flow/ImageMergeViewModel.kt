/*
 * Exposes the provider's unlocked PDF documents as a StateFlow and merges bitmaps into one tall
 * image kept in UI state. Each document list is wrapped in DocumentsSuccess and filtered; the flow
 * starts as ListEmpty and stays shared for five seconds after its last collector leaves.
 * mergeBitmaps stores its result through updateState, and onCleared recycles that stored bitmap.
 */
package app.documents.flow

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.lifecycle.viewModelScope
import app.main.callbacks.DocumentsState
import app.main.callbacks.DocumentsSuccess
import app.main.callbacks.ListEmpty
import app.base.StateViewModel
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.DocumentUseCases
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ImageMergeViewModel(
    documentProvider: DocumentProviderImpl,
    val documentUseCases: DocumentUseCases,
    val defaultDispatcher: CoroutineDispatcher,
) : StateViewModel<PdfToImageUiState>() {
    val state: StateFlow<DocumentsState> =
        documentProvider.documents
            .map { DocumentsSuccess(it).filterPdfUnlockedFromState() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty)

    var scope: Job? = null

    override fun createInitialState(): PdfToImageUiState =
        PdfToImageUiState(
            bitmapSelected = null,
            isLoading = false,
            isSingleFileConvert = false,
        )

    // Stacks the bitmaps vertically on a white canvas and recycles the sources.
    fun mergeBitmaps(bitmaps: ArrayList<Bitmap>) {
        // Canvas size is the widest width by the summed heights: 100x50 and 80x30 give 100x80. An
        // empty list makes maxOf throw before any state changes.
        val width = bitmaps.maxOf { it.width }
        val height = bitmaps.sumOf { it.height }
        val merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(merged)
        canvas.drawColor(Color.WHITE)
        val paint =
            Paint().apply {
                isAntiAlias = true
                isFilterBitmap = true
            }
        var yOffset = 0
        for (bitmap in bitmaps) {
            // Each bitmap starts at the left edge below the previous one, so narrower ones leave
            // white on the right.
            canvas.drawBitmap(bitmap, 0f, yOffset.toFloat(), paint)
            yOffset += bitmap.height
            // Recycled right after drawing, so callers must not reuse the bitmaps they passed in.
            bitmap.recycle()
        }
        updateState(currentState().copy(bitmapSelected = merged))
    }

    override fun onCleared() {
        currentState().bitmapSelected?.recycle()
        super.onCleared()
    }
}
