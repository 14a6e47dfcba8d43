/*
 * Immutable state of the split screen; each change replaces it with a copy.
 */
package splitpdf.preview

import com.milerix.alldocument.model.DocumentItem
import model.PdfPageModel

data class SplitPdfUiState(
    val isLoading: Boolean = false,
    val selectedFile: DocumentItem? = null,
    val pages: List<PdfPageModel> = emptyList(),
)
