/*
 * Failed save result; the preview handler never reads errorMessage, which may be null.
 */
package app.documents.flow

data class SaveImageFailure(val errorMessage: String?) : SaveImageResult
