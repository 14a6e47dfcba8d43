package app.document.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.t_2
import androidx.recyclerview.widget.ListAdapter
import bindingutils.ViewBinder
import com.milerix.alldocument.model.DocumentItem
import com.milerix.sdk.view.XsNativeAdView
import databinding.ItemDocumentBinding

/**
 * A null nativeAdPair keeps the ad branch in DocumentViewHolder.bind from running.
 */
class DocumentAdapter(
    val nativeAdPair: Pair<t_2, String>? = null,
    val onItemClick: (DocumentItem) -> Unit,
    val onSelectClick: (DocumentItem) -> Unit,
    val onMoreClick: (DocumentItem) -> Unit
) : ListAdapter<DocumentItem, DocumentViewHolder>(DocumentItem.DIFF_CALLBACK) {

    val nativeAdViews: List<XsNativeAdView> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558522, parent, false)
        // Before each lookup, its id is stored in missingId, so the exception names the first
        // required child that was not found.
        var missingId = 2131361975
        if (ViewBinder.findChildViewById(2131361975, view) as ConstraintLayout? != null) {
            missingId = 2131362053
            val divider: View? = ViewBinder.findChildViewById(2131362053, view)
            if (divider != null) {
                missingId = 2131362109
                val adContainer = ViewBinder.findChildViewById(2131362109, view) as FrameLayout?
                if (adContainer != null) {
                    missingId = 2131362148
                    val lockIcon = ViewBinder.findChildViewById(2131362148, view) as AppCompatImageView?
                    if (lockIcon != null) {
                        missingId = 2131362161
                        val iconView = ViewBinder.findChildViewById(2131362161, view) as AppCompatImageView?
                        if (iconView != null) {
                            missingId = 2131362196
                            val favoriteView = ViewBinder.findChildViewById(2131362196, view) as AppCompatImageView?
                            if (favoriteView != null) {
                                missingId = 2131362204
                                val moreButton = ViewBinder.findChildViewById(2131362204, view) as AppCompatImageView?
                                if (moreButton != null) {
                                    missingId = 2131362673
                                    val dateText = ViewBinder.findChildViewById(2131362673, view) as AppCompatTextView?
                                    if (dateText != null) {
                                        missingId = 2131362674
                                        val nameText = ViewBinder.findChildViewById(2131362674, view) as AppCompatTextView?
                                        if (nameText != null) {
                                            val root = view as ConstraintLayout
                                            val binding = ItemDocumentBinding(root, divider, adContainer, lockIcon, iconView,
                                                favoriteView, moreButton, dateText, nameText)
                                            return DocumentViewHolder(this, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload, the default path is used, which calls the two-argument overload for a
        // full rebind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only a first payload of true triggers a rebind. Any other partial payload leaves the
            // row as it is.
            if (payloads.firstOrNull() as? Boolean == true) {
                val other = getItem(position)
                holder.bind(other)
            }
        }
    }
}
