package splitpdf.preview

import app.ui.inject.ClickAction
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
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
            // Selection is mirrored on the root and the radio button. The label is 1-based, e.g.
            // pageIndex 0 shows "1".
            this.root.isSelected = item.isSelected
            (separator as RadioButton).isSelected = item.isSelected
            (label as AppCompatTextView).text = (item.pageIndex + 1).toString()
            (divider as AppCompatImageView).setImageBitmap(item.bitmap)
            // Set again on every bind so a click carries the item currently bound.
            ViewAnimUtils.setClickListener(root, false, ClickAction(7, adapter, item))
        }
    }
}
