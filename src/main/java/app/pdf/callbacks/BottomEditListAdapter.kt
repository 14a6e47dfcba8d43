/*
 * Feeds BottomEditListDto entries into a RecyclerView and diffs them with the DTO's DIFF_CALLBACK.
 * Each row gets a BottomEditViewHolder, which reports taps by adapter position through
 * onClickItem.
 */
package app.pdf.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.milerix.alldocument.model.BottomEditListDto
import app.ui.binding.FrameBinding

class BottomEditListAdapter(
    private val onClickItem: (Int) -> Unit
) : ListAdapter<BottomEditListDto, BottomEditViewHolder>(BottomEditListDto.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomEditViewHolder {
        val itemBinding = FrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomEditViewHolder(itemBinding, onClickItem)
    }

    override fun onBindViewHolder(holder: BottomEditViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: BottomEditViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the base three-argument call falls through to the two-argument bind.
        // Otherwise, a rebind happens only when the first payload equals true; any other payload
        // leaves the row as it is.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (payloads.first()) {
                true -> holder.bind(getItem(position))
            }
        }
    }
}
