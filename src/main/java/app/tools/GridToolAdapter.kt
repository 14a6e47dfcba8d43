/*
 * Shows ToolItem entries as cards in a RecyclerView, using ToolItem.diffCallback to work out list
 * changes. onCreateViewHolder inflates the card layout and builds its binding. onBindViewHolder
 * fills the icon, title and subtitle from the item and passes card clicks to onClickItem.
 */
package app.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.CardBinding
import androidx.viewbinding.ViewBindings
import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.tools.ToolItem
import viewutils.setOnClick

class GridToolAdapter(val onClickItem: ((ToolItem) -> Unit) ) : ListAdapter<ToolItem, GridToolViewHolder>(
    ToolItem.diffCallback
) {

    override fun onBindViewHolder(holder: GridToolViewHolder, position: Int) {
        val current = getItem(position)

        with(holder) {
            with(current) {
                binding.apply {
                    // The icon and title are set only when their resource is non-null, so in that
                    // case a recycled holder keeps the earlier item's icon or title.
                    iconRes?.let { icon.setImageResource(it) }
                    titleRes?.let { title.setText(itemView.resources.getString(it)) }
                    subtitle.setText(itemView.resources.getString(subtitleRes))

                    // The lambda captures current, so a click reports the item bound in this pass.
                    root.setOnClick(false) { onClickItem(current) }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GridToolViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.card, parent, false)

        // Looks up the required views; the last id tried is reported when one is missing
        var missingId = 2131362198
        val icon = ViewBindings.findChildViewById<View>(item, 2131362198) as AppCompatImageView?
        if (icon != null) {
            missingId = 2131362665
            val title = ViewBindings.findChildViewById<View>(item, 2131362665) as AppCompatTextView?
            if (title != null) {
                missingId = 2131362718
                val subtitle = ViewBindings.findChildViewById<View>(item, 2131362718) as AppCompatTextView?
                if (subtitle != null) {
                    val binding = CardBinding(item as ConstraintLayout, icon, title, subtitle, 1)
                    return GridToolViewHolder(binding, onClickItem)
                }
            }
        }
        // Any missing view ends here with a NullPointerException instead of a holder, so a layout
        // without these ids fails as soon as a holder is created.
        throw NullPointerException(
            "Missing required view with ID: " + item.resources.getResourceName(missingId)
        )
    }

}
