/*
 * Immutable snapshot of the PDF view state; PdfViewModel replaces it with copies, starting from an
 * empty preview list.
 */
package app.pdf.callbacks

import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.pdf.DisplayMode
import com.milerix.alldocument.presentation.pdf.PageViewMode

data class PdfViewState(
    val isLoading: Boolean,
    val isNightModeEnable: Boolean,
    val documentItem: DocumentItem?,
    val pageViewMode: PageViewMode,
    val displayMode: DisplayMode,
    val listPagePreview: List<PDFPreviewItem>
)
