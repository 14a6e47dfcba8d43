/*
 * Binds one PdfPageModel to a row: it mirrors the selection on the root and the radio button,
 * shows the page number and bitmap, and installs a click action holding the adapter and the item.
 */
package splitpdf.preview

import app.ui.inject.ClickAction
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowBinding
import model.PdfPageModel
import utils.ViewAnimUtils

class PageViewHolder(
    val adapter: PageAdapter,
    val binding: ItemRowBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: PdfPageModel) {
        with(binding) {
            this.root.isSelected = item.isSelected
            separator.isSelected = item.isSelected
            // pageIndex is zero-based, so index 0 is shown as "1".
            label.text = (item.pageIndex + 1).toString()
            (divider as AppCompatImageView).setImageBitmap(item.bitmap)
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // currently shows.
            ViewAnimUtils.setClickListener(root, false, ClickAction(7, adapter, item))
        }
    }
}
