/*
 * Outcomes of an unlock: the unlocked document, or an error whose message may be null.
 */
package app.pdf.state

import com.milerix.alldocument.model.DocumentItem

data class UnlockPdfSuccess(val document: DocumentItem)

data class UnlockPdfError(val message: String?)
