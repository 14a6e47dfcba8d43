/*
 * Keeps one row's header binding, rooted at its item view, and the adapter's click handler.
 */
package app.tools

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderBinding
import com.milerix.alldocument.presentation.tools.ToolItem

class ListToolViewHolder(
    val binding: HeaderBinding,
    val onClickItem: ((ToolItem) -> Unit)
) : RecyclerView.ViewHolder(binding.root)
