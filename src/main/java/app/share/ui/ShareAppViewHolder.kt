package app.share.ui

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemShareAppBinding
import model.PdfSearchModel

/**
 * Row of the share screen's app list; onAppClick is the handler the adapter calls with the row's app.
 */
class ShareAppViewHolder(
    val binding: ItemShareAppBinding,
    val onAppClick: (PdfSearchModel) -> Unit
) : RecyclerView.ViewHolder(binding.root)
