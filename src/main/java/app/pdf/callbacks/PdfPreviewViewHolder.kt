/*
 * Shows one page thumbnail with a 1-based number and mirrors its selection flag on the row, the
 * image and the label.
 */
package app.pdf.callbacks

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRowBinding

class PdfPreviewViewHolder(
    private val onClickItem: PdfFragmentActions,
    val binding: ItemRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PDFPreviewItem) {
        binding.root.apply {
            // The number comes from the adapter position, not item.index, so position 0 shows "1".
            binding.label.text = (bindingAdapterPosition + 1).toString()
            setOnClickListener {
                // The position is read at tap time.
                onClickItem.invoke(bindingAdapterPosition)
            }

            (binding.divider as ImageView).setImageBitmap(item.bitmap)
            isSelected = item.isSelected
            binding.divider.isSelected = item.isSelected
            binding.label.isSelected = item.isSelected
        }
    }

}
