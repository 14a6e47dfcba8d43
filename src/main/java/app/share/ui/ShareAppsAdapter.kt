/*
 * Shows the share targets in a RecyclerView, diffed by ShareAppModel.DIFF_CALLBACK. Each bound row
 * routes taps to the shared ShareActionHandler and draws either the app's own icon and label or a
 * fixed "more" entry.
 */
package app.share.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import databinding.ItemShareAppBinding
import model.ShareAppModel
import viewutils.setOnClick

class ShareAppsAdapter(
    private val clickHandler: ShareActionHandler
) : ListAdapter<ShareAppModel, ShareAppViewHolder>(ShareAppModel.DIFF_CALLBACK) {

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareAppViewHolder {
        return ShareAppViewHolder(
            ItemShareAppBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), clickHandler
        )
    }

    override fun onBindViewHolder(holder: ShareAppViewHolder, position: Int) {
        val item = getItem(position)
        holder.apply {
            // The listener is set again on every bind, so a recycled row always reports the item
            // now at its position.
            binding.root.setOnClick(false) {
                onAppClick.invoke(item)
            }
            // The "MORE_APP" entry carries a null icon and an "Unknown" label, so it takes a
            // built-in drawable and string instead.
            val more = item.packageName == "MORE_APP"
            if (more) {
                binding.icon.setImageResource(com.milerix.alldocument.R.drawable.ic_share_more)
                binding.label.text = binding.root.context.getString(com.milerix.alldocument.R.string.more)
            } else {
                binding.icon.setImageDrawable(item.icon)
                binding.label.text = item.label
            }
        }
    }
}
