/*
 * An event that carries one DocumentItem, with equality, hash and text form all based on that item
 * alone, so two InitFile events for equal items compare equal.
 */
package app.pdf.callbacks

import com.milerix.alldocument.model.DocumentItem

class InitFile(val documentItem: DocumentItem) : PdfEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitFile) return false

        if (documentItem != other.documentItem) return false

        return true
    }

    override fun hashCode(): Int {
        return documentItem.hashCode()
    }

    override fun toString(): String {
        return "InitFile(documentItem=$documentItem)"
    }
}
