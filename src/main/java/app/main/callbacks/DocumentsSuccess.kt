/*
 * Successful documents state whose printed form is shortened to Success(docs=...).
 */
package app.main.callbacks

import com.milerix.alldocument.model.DocumentItem

data class DocumentsSuccess(val docs: List<DocumentItem>) : DocumentsState {
    override fun toString(): String = "Success(docs=$docs)"
}
