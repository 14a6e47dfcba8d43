/*
 * Captures the adapter, item and kind, so that a click calls onItemClick for kind 0, onSelectClick
 * for 1 and onMoreClick for any other kind.
 */
package app.document.list

import android.view.View
import com.milerix.alldocument.model.DocumentItem

class DocumentItemClickAction(val adapter: DocumentAdapter, val item: DocumentItem, val kind: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> adapter.onItemClick(item)
            1 -> adapter.onSelectClick(item)
            else -> adapter.onMoreClick(item)
        }
    }
}
