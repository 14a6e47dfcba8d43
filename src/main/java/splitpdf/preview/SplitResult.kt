package splitpdf.preview

/**
 * Outcome of a split, sent as the view model's event.
 */
sealed interface SplitResult
