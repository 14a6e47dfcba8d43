package splitpdf.preview

import com.milerix.alldocument.model.DocumentItem

/**
 * Successful split outcome. Its document is passed to the result dialog.
 */
data class SplitSuccess(val documentResult: DocumentItem) : SplitResult
