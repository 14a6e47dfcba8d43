/*
 * Lists documents in a RecyclerView, diffing submitted lists with the item's DIFF_CALLBACK.
 * onCreateViewHolder inflates each row and looks up its child views by hand. DocumentViewHolder
 * then fills those views from a DocumentItem and sends row, favorite and more-button taps back to
 * the three callbacks held here. nativeAdPair and nativeAdViews supply what the holder needs to
 * place ads in some rows. Binds that carry payloads redraw a row only when the first payload is
 * true.
 */
package app.document.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import com.milerix.alldocument.model.DocumentItem
import com.milerix.sdk.view.XsNativeAdView
import databinding.ItemDocumentBinding

class DocumentAdapter(
    val nativeAdPair: Pair<LifecycleOwner, String>? = null,
    val onItemClick: (DocumentItem) -> Unit,
    val onSelectClick: (DocumentItem) -> Unit,
    val onMoreClick: (DocumentItem) -> Unit
) : ListAdapter<DocumentItem, DocumentViewHolder>(DocumentItem.DIFF_CALLBACK) {

    /**
     * Read by DocumentViewHolder, which picks an ad view from this list by row position.
     */
    val nativeAdViews: List<XsNativeAdView> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        // The row is inflated without attaching it to parent, as RecyclerView expects, because the
        // list attaches rows itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558522, parent, false)
        // missingId is set before each lookup, so when a lookup returns null the exception names
        // exactly the view that was not found.
        var missingId = 2131361975
        if (ViewBindings.findChildViewById<View>(view, 2131361975) as ConstraintLayout? != null) {
            missingId = 2131362053
            val divider: View? = ViewBindings.findChildViewById<View>(view, 2131362053)
            if (divider != null) {
                missingId = 2131362109
                val adContainer = ViewBindings.findChildViewById<View>(view, 2131362109) as FrameLayout?
                if (adContainer != null) {
                    missingId = 2131362148
                    val lockIcon = ViewBindings.findChildViewById<View>(view, 2131362148) as AppCompatImageView?
                    if (lockIcon != null) {
                        missingId = 2131362161
                        val iconView = ViewBindings.findChildViewById<View>(view, 2131362161) as AppCompatImageView?
                        if (iconView != null) {
                            missingId = 2131362196
                            val favoriteView = ViewBindings.findChildViewById<View>(view, 2131362196) as AppCompatImageView?
                            if (favoriteView != null) {
                                missingId = 2131362204
                                val moreButton = ViewBindings.findChildViewById<View>(view, 2131362204) as AppCompatImageView?
                                if (moreButton != null) {
                                    missingId = 2131362673
                                    val dateText = ViewBindings.findChildViewById<View>(view, 2131362673) as AppCompatTextView?
                                    if (dateText != null) {
                                        missingId = 2131362674
                                        val nameText = ViewBindings.findChildViewById<View>(view, 2131362674) as AppCompatTextView?
                                        if (nameText != null) {
                                            // Reached only when every child lookup succeeded; the
                                            // root is then cast to ConstraintLayout for the
                                            // binding.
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
        // Reached when any lookup fails; getResourceName turns the recorded ID into a readable
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        // Full bind: takes the item at this position from the current list, and the holder redraws
        // every field.
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads fall back to the superclass, which performs the full bind. Otherwise only
        // a first payload equal to true triggers a rebind, and any other payload leaves the row
        // unchanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (payloads.firstOrNull() as? Boolean == true) {
                val other = getItem(position)
                holder.bind(other)
            }
        }
    }
}
