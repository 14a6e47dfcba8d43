/*
 * Inflates one share-app row and keeps its icon and label views, so a list can fill each row
 * without searching the view tree again.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.milerix.alldocument.R

/**
 * Binding of item_share_app (one app of the share screen's list).
 */
class ItemShareAppBinding(
    private val rootView: LinearLayout,
    val icon: AppCompatImageView,
    val label: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemShareAppBinding {
            // When attachToParent is true, inflate returns parent rather than the new row, so the
            // cast and the lookups below then run against parent.
            val root = inflater.inflate(R.layout.item_share_app, parent, attachToParent) as LinearLayout
            // The !! makes a layout without an icon or label view fail here, at inflation, rather
            // than later when the row is filled.
            return ItemShareAppBinding(
                root,
                root.findViewById<AppCompatImageView>(R.id.icon)!!,
                root.findViewById<AppCompatTextView>(R.id.label)!!
            )
        }
    }
}
