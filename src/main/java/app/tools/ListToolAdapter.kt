/*
 * Shows ToolItem entries as rows in a RecyclerView, compared through ToolItem.diffCallback.
 * onCreateViewHolder inflates the header layout and checks seven child views before building the
 * binding. onBindViewHolder fills in the texts, and chooses how the divider shows and which
 * background the row gets by checking two fixed item groups. It then routes clicks to onClickItem.
 */
package app.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.HeaderBinding
import androidx.viewbinding.ViewBindings
import com.milerix.alldocument.R
import com.milerix.alldocument.presentation.tools.ToolItem
import androidx.core.content.ContextCompat
import viewutils.setOnClick
import viewutils.hide
import viewutils.show

class ListToolAdapter(
    val onClickItem: ((ToolItem) -> Unit)
) :
    ListAdapter<ToolItem, ListToolViewHolder>(ToolItem.diffCallback) {

    override fun onBindViewHolder(holder: ListToolViewHolder, position: Int) {
        val current = getItem(position)
        with(holder) {
            with(current) {
                binding.apply {
                    // A null iconRes skips this call, so the recycled row keeps its earlier image.
                    iconRes?.let { icon.setImageResource(it) }
                    subtitle.setText(itemView.resources.getString(subtitleRes))

                    // When titleRes is null, the elvis branch calls title.hide(); otherwise the
                    // text is set and show() is called, so each bind sets the title's visibility
                    // one way or the other.
                    titleRes?.let {
                        title.setText(itemView.resources.getString(it))
                        title.show()
                    } ?: title.hide()


                    // These three items get an invisible divider and the bg drawable. For example,
                    // SHARE_FILE takes this branch, while MERGE_PDF falls to the else branch.
                    val isShowIcon = listOf(
                        ToolItem.PDF_TO_LONG_IMAGE,
                        ToolItem.SHARE_FILE,
                        ToolItem.UNLOCK_PDF
                    ).contains(current)

                    if (isShowIcon) {
                        // Unlike GONE, INVISIBLE keeps the divider's space in the layout.
                        divider.visibility = View.INVISIBLE
                        shadow.setBackgroundResource(R.drawable.bg)
                    } else {
                        // All three branches set the shadow background on every bind, so a
                        // recycled row never keeps a background from an earlier item.
                        divider.show()
                        if (listOf(
                                ToolItem.SCAN_TO_PDF,
                                ToolItem.MERGE_PDF, ToolItem.FILE_MANAGER
                            ).contains(current)
                        )
                            shadow.setBackgroundResource(R.drawable.bg_gradient)
                        else shadow.setBackgroundColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.divider_color
                            )
                        )
                    }
                    // Clicks report current, the item bound in this pass.
                    root.setOnClick(false) { onClickItem(current) }

                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListToolViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.header, parent, false)

        // Looks up the required views; the last id tried is reported when one is missing
        var missingId = 2131361980
        // shadow, icon, title and subtitle are cast to their concrete types; divider and iconFrame
        // stay plain View.
        val shadow = ViewBindings.findChildViewById<View>(item, 2131361980) as ConstraintLayout?
        if (shadow != null) {
            missingId = 2131362053
            val divider = ViewBindings.findChildViewById<View>(item, 2131362053)
            if (divider != null) {
                missingId = 2131362198
                val icon = ViewBindings.findChildViewById<View>(item, 2131362198) as AppCompatImageView?
                if (icon != null) {
                    missingId = 2131362199
                    val iconFrame = ViewBindings.findChildViewById<View>(item, 2131362199)
                    if (iconFrame != null) {
                        missingId = 2131362276
                        if (ViewBindings.findChildViewById<View>(item, 2131362276) as AppCompatImageView? != null) {
                            missingId = 2131362665
                            val title = ViewBindings.findChildViewById<View>(item, 2131362665) as AppCompatTextView?
                            if (title != null) {
                                missingId = 2131362718
                                val subtitle = ViewBindings.findChildViewById<View>(item, 2131362718) as AppCompatTextView?
                                if (subtitle != null) {
                                    val binding = HeaderBinding(
                                        item as ConstraintLayout,
                                        shadow,
                                        divider,
                                        icon,
                                        iconFrame,
                                        title,
                                        subtitle
                                    )
                                    return ListToolViewHolder(binding, onClickItem)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returns null. missingId then holds that view's id, which
        // is turned into its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + item.resources.getResourceName(missingId)
        )
    }

}
