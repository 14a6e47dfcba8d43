/*
 * Shows languages through a ListAdapter, so submitting a new list lets DiffUtil update only the
 * rows that changed. Rows are built in code rather than inflated, and each row's click listener is
 * set once, when the row is created.
 */
package app.language

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.LanguageItemModel

/** The language list: one checkable row per language; a tap hands its position to onItemClick. */
class LanguageAdapter(private val onItemClick: (Any?) -> Unit) :
    ListAdapter<LanguageItemModel, LanguageAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val textView: CheckedTextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = CheckedTextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 16 dp converted to pixels and truncated: a density of 2.625 gives 42 px on every
            // side.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            // The theme's check mark for a choice: a ticked box when checked, an empty box otherwise
            val mark = TypedValue()
            context.theme.resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, mark, true)
            setCheckMarkDrawable(mark.resourceId)
        }
        val holder = ViewHolder(row)
        /**
         * The position is read at tap time because a recycled holder is rebound to other items. A
         * row that is being removed reports NO_POSITION, and its tap is dropped.
         */
        row.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Flag code and name, separated by two spaces.
        holder.textView.text = "${item.flagCode}  ${item.languageName}"
        holder.textView.isChecked = item.isSelected
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LanguageItemModel>() {
            // Rows match by language code, so a reordered list moves rows instead of recreating
            // them; contents are compared with equals to decide whether a row is rebound.
            override fun areItemsTheSame(oldItem: LanguageItemModel, newItem: LanguageItemModel) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: LanguageItemModel, newItem: LanguageItemModel) = oldItem == newItem
        }
    }
}
