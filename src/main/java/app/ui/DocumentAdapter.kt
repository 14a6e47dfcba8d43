/*
 * Shows DocumentItem rows built from item_document_select. Lists given to setData are diffed with
 * DocumentItem.DIFF_CALLBACK, and each bound row gets its type's icon, its name, a formatted date
 * and a check state. The whole row takes the tap, and because the default onItemClick does
 * nothing, an adapter built without one ignores taps.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.milerix.alldocument.R
import com.milerix.alldocument.model.DocumentItem
import formatting.formatDate

/**
 * The selection lists' adapter (multi-select, share PDFs, merge): each row shows a document with
 * its selected mark, and a tap hands the row's document to onItemClick.
 */
class DocumentAdapter(
    private val onItemClick: (DocumentItem) -> Unit = {}
) : ListAdapter<DocumentItem, DocumentAdapter.ViewHolder>(DocumentItem.DIFF_CALLBACK) {

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_document_select, parent, false)
    ) {
        /**
         * The !! makes a layout that lacks any of these ids fail when the holder is created,
         * rather than later during binding.
         */
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.selectIcon)!!
        val name: TextView = itemView.findViewById<TextView>(R.id.selectName)!!
        val date: TextView = itemView.findViewById<TextView>(R.id.selectDate)!!
        val check: CheckBox = itemView.findViewById<CheckBox>(R.id.selectCheck)!!
    }

    /** Shows items as the list's rows. */
    fun setData(items: List<DocumentItem>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.icon.setImageResource(item.documentType.iconRes)
        holder.name.text = item.name
        holder.date.text = formatDate(item.dateModified)
        // The share list marks its choice as isSelecting, the other lists as isSelected.
        holder.check.isChecked = item.isSelected || item.isSelecting
        // A new listener is set on every bind and captures that bind's item, so a recycled row
        // reports the document it shows now.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}
