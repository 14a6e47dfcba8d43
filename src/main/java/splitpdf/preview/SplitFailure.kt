/*
 * A failed split outcome carrying an error message that may be null.
 */
package splitpdf.preview

data class SplitFailure(val errorMessage: String?) : SplitResult
