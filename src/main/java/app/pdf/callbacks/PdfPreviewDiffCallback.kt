/*
 * Acts as one DiffUtil item callback shared by several list types, with the type code picking the
 * class both items are cast to. A code that does not match the list throws ClassCastException on
 * the first comparison. Identity comes from one key field per type and contents from equals. Type
 * 1 and the default use reference identity for both checks.
 */
package app.pdf.callbacks

import androidx.recyclerview.widget.DiffUtil
import com.milerix.alldocument.model.BottomEditListDto
import com.milerix.alldocument.model.DocumentItem
import com.milerix.alldocument.presentation.main.LeftMenuItem
import com.milerix.alldocument.presentation.tools.ToolItem
import model.LanguageItemModel
import model.PdfPageModel
import model.ShareAppModel

// type selects which item class this callback compares
class PdfPreviewDiffCallback<T : Any>(
    private val type: Int
) : DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(oldItem: T, newItem: T) = when (type) {
        0 -> (oldItem as PDFPreviewItem) == (newItem as PDFPreviewItem)
        1 -> (oldItem as ToolItem) === (newItem as ToolItem)
        2 -> (oldItem as BottomEditListDto) == (newItem as BottomEditListDto)
        3 -> (oldItem as DocumentItem) == (newItem as DocumentItem)
        4 -> (oldItem as LanguageItemModel) == (newItem as LanguageItemModel)
        5 -> (oldItem as PdfPageModel) == (newItem as PdfPageModel)
        6 -> (oldItem as ShareAppModel) == (newItem as ShareAppModel)
        else -> (oldItem as LeftMenuItem) === (newItem as LeftMenuItem)
    }

    /**
     * With reference identity, a new instance holding equal data counts as a different item, so it
     * becomes a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = when (type) {
        0 -> (oldItem as PDFPreviewItem).index == (newItem as PDFPreviewItem).index
        1 -> (oldItem as ToolItem) === (newItem as ToolItem)
        2 -> (oldItem as BottomEditListDto).color == (newItem as BottomEditListDto).color
        3 -> (oldItem as DocumentItem).id == (newItem as DocumentItem).id
        4 -> (oldItem as LanguageItemModel).code == (newItem as LanguageItemModel).code
        5 -> (oldItem as PdfPageModel).pageIndex == (newItem as PdfPageModel).pageIndex
        6 -> (oldItem as ShareAppModel).packageName == (newItem as ShareAppModel).packageName
        else -> (oldItem as LeftMenuItem) === (newItem as LeftMenuItem)
    }

    override fun getChangePayload(oldItem: T, newItem: T): Any? = when (type) {
        // DiffUtil asks for a payload only when items match but their contents differ, so language
        // items get true here. Every other type gets the default null and a full rebind.
        4 -> if ((oldItem as LanguageItemModel) == (newItem as LanguageItemModel)) null else true
        else -> super.getChangePayload(oldItem, newItem)
    }
}
