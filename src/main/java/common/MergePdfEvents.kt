/*
 * One-time outcomes of a merge: the merged document, or a failure message that may be null.
 */
package common

import com.milerix.alldocument.model.DocumentItem

data class MergePdfSucceeded(@JvmField val document: DocumentItem)

data class MergePdfFailed(val message: String?)
