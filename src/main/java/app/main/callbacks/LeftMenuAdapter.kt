/*
 * Supplies the side-menu list: at construction it submits every LeftMenuItem that has an icon, and
 * each row is built from the card layout and bound by LeftMenuViewHolder. The mutable label and
 * subtitle are not copied into holders. Holders reach back to this adapter through MenuTextSource
 * objects and read the current values on each bind, so a changed value appears once its row is
 * rebound. A partial rebind happens only for a payload whose first element is true.
 */
package app.main.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.CardBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.main.LeftMenuItem

class LeftMenuAdapter(
    var label: String,
    var subtitle: String,
    val onItemClick: (LeftMenuItem) -> Unit,
) : ListAdapter<LeftMenuItem, LeftMenuViewHolder>(LeftMenuItem.diffCallback) {

    // The highlighted entry; rows with no icon are not listed
    var selected: LeftMenuItem? = null

    init {
        submitList(LeftMenuItem.entries.filter { it.icon != null })
    }

    fun select(item: LeftMenuItem) {
        selected = item
    }

    override fun onBindViewHolder(holder: LeftMenuViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: LeftMenuViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // An empty payload list goes through the superclass, which performs the full bind above. A
        // first payload other than true leaves the row untouched.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads) else if ((payloads.first() as? Boolean) == true) {
            val item = getItem(position)
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftMenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card, parent, false)
        // The menu rows show no card title, so their subtitle stands alone beside the icon.
        view.requireViewById<View>(R.id.card_title).visibility = View.GONE
        // Id of the first required child view that is missing
        var missingId = 2131362198
        // Each view that is found advances missingId before the next lookup, so the error below
        // reports the earliest absent view. The second image view is only checked and is not kept
        // in the binding.
        val icon = ViewBindings.findChildViewById<View>(view, 2131362198) as AppCompatImageView?
        if (icon != null) {
            missingId = 2131362276
            if ((ViewBindings.findChildViewById<View>(view, 2131362276) as AppCompatImageView?) != null) {
                missingId = 2131362671
                val title = ViewBindings.findChildViewById<View>(view, 2131362671) as AppCompatTextView?
                if (title != null) {
                    missingId = 2131362718
                    val subtitle = ViewBindings.findChildViewById<View>(view, 2131362718) as AppCompatTextView?
                    if (subtitle != null) {
                        val binding = CardBinding(view as ConstraintLayout, icon, title, subtitle, 0)
                        return LeftMenuViewHolder(
                            binding,
                            onItemClick,
                            MenuTextSource(this, 0),
                            MenuTextSource(this, 1)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
