/*
 * Keeps one card's binding, rooted at its item view, and the adapter's click handler.
 */
package app.tools

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBinding
import com.milerix.alldocument.presentation.tools.ToolItem

class GridToolViewHolder(
    val binding: CardBinding,
    val onClickItem: ((ToolItem) -> Unit)
) : RecyclerView.ViewHolder(binding.root)
