package app.share.ui

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemShareAppBinding
import model.ShareAppModel

/**
 * Row of the share screen's app list; onAppClick is the handler the adapter calls with the row's app.
 */
class ShareAppViewHolder(
    val binding: ItemShareAppBinding,
    val onAppClick: (ShareAppModel) -> Unit
) : RecyclerView.ViewHolder(binding.root)
