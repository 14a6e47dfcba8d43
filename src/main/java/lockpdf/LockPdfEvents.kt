/*
 * The one-time outcomes of locking a file, read by the lock screen's callbacks.
 */
package lockpdf

import com.milerix.alldocument.model.DocumentItem

data class SuccessState(val document: DocumentItem)

data class ErrorState(val message: String?)
