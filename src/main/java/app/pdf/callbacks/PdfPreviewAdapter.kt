/*
 * Shows PDFPreviewItem thumbnails in a RecyclerView diffed with PDFPreviewItem.diffCallback. It
 * creates one PdfPreviewViewHolder per row and hands each one the same click handler.
 */
package app.pdf.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ItemRowBinding

class PdfPreviewAdapter(
    private val onClickItem: PdfFragmentActions
) : ListAdapter<PDFPreviewItem, PdfPreviewViewHolder>(PDFPreviewItem.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfPreviewViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = ItemRowBinding.inflate(inflater, parent, false)
        return PdfPreviewViewHolder(onClickItem, itemBinding)
    }

    override fun onBindViewHolder(
        holder: PdfPreviewViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Type 0 diffs return no payload, so list updates land in the first branch and get a full
        // bind. Only a first payload of true takes the second path, which rebinds the same way.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (payloads.first()) {
                true -> holder.bind(getItem(position))
            }
        }
    }

    override fun onBindViewHolder(holder: PdfPreviewViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
