/*
 * Binds one side-menu row: the icon and subtitle string come from the LeftMenuItem. The title
 * shows an extra value only for the all-documents and language entries, read live from the adapter
 * at bind time.
 */
package app.main.callbacks

import androidx.recyclerview.widget.RecyclerView
import com.milerix.alldocument.presentation.main.LeftMenuItem
import app.ui.binding.CardBinding
import viewext.setOnSingleClick
import viewext.setVisible

class LeftMenuViewHolder(
    val binding: CardBinding,
    val onClickItem: (LeftMenuItem) -> Unit,
    val subtitleSource: MenuTextSource,
    val labelSource: MenuTextSource,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: LeftMenuItem) {
        binding.run {
            // The adapter lists only entries with a non-null icon, so this assertion holds for
            // every row it binds.
            icon.setImageResource(item.icon!!)
            subtitle.text = itemView.resources.getString(item.subTitle)

            // Only the "all documents" and "language" entries show an extra value
            when (item) {
                LeftMenuItem.ALL_DOCUMENT -> {
                    title.text = subtitleSource.adapter.subtitle
                }

                LeftMenuItem.LANGUAGE -> {
                    title.text = labelSource.adapter.label
                }

                else -> Unit
            }
            // Other entries hide the title, so text left over from an earlier bind of a reused
            // holder stays hidden.
            title.setVisible(item == LeftMenuItem.LANGUAGE || item == LeftMenuItem.ALL_DOCUMENT)

            root.setOnSingleClick(false) { onClickItem.invoke(item) }
        }
    }
}
