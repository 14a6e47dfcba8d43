package app.documents.flow

import P8.p0_2
import W8.d_2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.lifecycle.viewModelScope
import app.main.callbacks.DocumentsState
import app.main.callbacks.ListEmpty
import app.ui2.StateViewModel
import com.milerix.alldocument.domain.DocumentProviderImpl
import com.milerix.alldocument.domain.DocumentUseCases
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ImageMergeViewModel(
    documentProvider: DocumentProviderImpl,
    private val documentUseCases: DocumentUseCases?,
    private val defaultDispatcher: d_2,
) : StateViewModel<PdfToImageUiState>() {
    /**
     * Collection keeps running for 5 seconds after the last subscriber leaves. ListEmpty is the
     * value until the first upstream emission.
     */
    val state: StateFlow<DocumentsState> =
        documentProvider.documents
            .map { it.filterPdfUnlockedFromState() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ListEmpty)

    var job: p0_2? = null

    override fun createInitialState(): PdfToImageUiState =
        PdfToImageUiState(
            bitmap = null,
            isLoading = false,
            isSingleFileConvert = false,
        )

    // Stacks the bitmaps vertically on a white canvas and recycles the sources.
    fun mergeBitmaps(bitmaps: ArrayList<Bitmap>) {
        // An empty list throws NoSuchElementException here. Narrower images leave white space on
        // the right; for example, 100x50 and 80x30 give a 100x80 result.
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
            canvas.drawBitmap(bitmap, 0f, yOffset.toFloat(), paint)
            yOffset += bitmap.height
            // Callers must not use the passed bitmaps after this call.
            bitmap.recycle()
        }
        updateState(currentState().copy(bitmap = merged))
    }

    override fun onCleared() {
        // Frees the merged bitmap's pixels when the ViewModel is destroyed.
        currentState().bitmap?.recycle()
        super.onCleared()
    }
}
