/*
 * Binds one BottomEditListDto to a swatch row: the root mirrors the selection flag, and the child
 * shows either a transparency pattern or a tinted circle.
 */
package app.pdf.callbacks

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.milerix.alldocument.R
import com.milerix.alldocument.model.BottomEditListDto
import app.ui.binding.FrameBinding
import viewutils.setOnClick

class BottomEditViewHolder(
    private val binding: FrameBinding,
    val onClickItem: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(listItem: BottomEditListDto) {

        binding.root.apply {
            isSelected = listItem.isSelected

            if (listItem.color == R.color.ink_transparent) {
                binding.child.setBackgroundResource(R.drawable.ic_transparent_64dp)
                // Clears any tint left by an earlier bind of this recycled view, so the
                // transparency drawable shows untinted.
                binding.child.backgroundTintList = null
            } else {
                binding.child.setBackgroundResource(R.drawable.ic_circle_24dp)
                binding.child.backgroundTintList =
                    ContextCompat.getColorStateList(itemView.context, listItem.color)
            }
            setOnClick(false) {
                // The position is read at tap time, so it follows the current adapter order; it is
                // -1 if the row has been removed.
                onClickItem(bindingAdapterPosition)
            }
        }
    }
}
