/*
 * Fills one document row from a DocumentItem and routes its clicks through DocumentItemClickAction
 * to the adapter's callbacks. When the adapter has an ad pair and ad views, the holder also shows,
 * hides or fills the row's ad container by position.
 */
package app.document.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.milerix.alldocument.model.DocumentItem
import databinding.ItemDocumentBinding
import formatting.formatDate
import formatting.formatSize
import viewutils.hide
import viewutils.setOnClick
import viewutils.setVisible
import viewutils.show

class DocumentViewHolder(val adapter: DocumentAdapter, val binding: ItemDocumentBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: DocumentItem) {
        binding.apply {
            iconView.setImageResource(item.documentType.iconRes)
            nameText.text = item.name
            dateText.text = "${formatDate(item.dateModified)}  ${formatSize(item.size)}"
            favoriteView.isSelected = item.isFavorite
            lockIcon.setVisible(item.isLocked)
            // The divider is hidden only on the row whose position equals the adapter's current
            // item count minus one.
            divider.setVisible(bindingAdapterPosition != adapter.itemCount - 1)

            // New listeners are made on every bind so they capture this item, not the one a
            // recycled holder showed before.
            root.setOnClick(false, DocumentItemClickAction(adapter, item, 0))
            favoriteView.setOnClick(false, DocumentItemClickAction(adapter, item, 1))
            moreButton.setOnClick(false, DocumentItemClickAction(adapter, item, 2))

            // Every tenth row shows a native ad, cycling through the available ad views.
            val nativeAdPair = adapter.nativeAdPair
            // With no ad pair or no ad views, the container's visibility is left as it was.
            if (nativeAdPair != null && adapter.nativeAdViews.isNotEmpty()) {
                val p = bindingAdapterPosition % 10
                if (p == 0) {
                    // Clearing the container first stops a recycled holder from keeping an older
                    // ad view.
                    if (adContainer.childCount > 0) adContainer.removeAllViews()
                    // The ad index is the position divided by ten, wrapped by the number of views:
                    // with three views, position 40 gives 4, then 4 % 3 = 1.
                    var adIndex = bindingAdapterPosition / 10
                    if (adIndex > adapter.nativeAdViews.lastIndex) adIndex %= adapter.nativeAdViews.size

                    // A view can have only one parent, so the ad view is detached from its
                    // previous row before being added here.
                    adapter.nativeAdViews.getOrNull(adIndex)?.let { nativeAdView ->
                        nativeAdView.parent?.let {
                            (it as ViewGroup).removeView(nativeAdView)
                        }
                        adContainer.addView(nativeAdView)
                        adContainer.show()
                        nativeAdView.showNativeAd(nativeAdPair.first, nativeAdPair.second)
                    }
                } else {
                    adContainer.hide()
                }
            }
        }
    }
}
