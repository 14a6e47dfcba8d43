/*
 * Lists the tools screen entries, each with an icon, a title and a subtitle resource, and supplies
 * a diff callback for list adapters. Because actions are chosen by ordinal, adding or moving an
 * entry also changes which action each row triggers.
 */
package com.milerix.alldocument.presentation.tools

import androidx.recyclerview.widget.DiffUtil
import com.milerix.alldocument.R

/**
 * The tools in screen order; ToolsFragment dispatches on the ordinal, so the order is fixed.
 */
enum class ToolItem(val iconRes: Int?, val titleRes: Int?, val subtitleRes: Int) {
    /**
     * Every entry gives an icon and a title, even though the constructor allows both to be null,
     * so readers still have to allow for null.
     */
    SCAN_TO_PDF(R.drawable.ic_tool_scan, R.string.tool_scan_to_pdf, R.string.tool_scan_to_pdf_subtitle),
    WORD_TO_PDF(R.drawable.ic_document_word, R.string.tool_word_to_pdf, R.string.tool_word_to_pdf_subtitle),
    PDF_TO_LONG_IMAGE(R.drawable.ic_tool_image, R.string.tool_pdf_to_image, R.string.tool_pdf_to_image_subtitle),
    MERGE_PDF(R.drawable.ic_tool_merge, R.string.ui_fragment_merge_pdf_text, R.string.merge_subtitle),
    SPLIT_PDF(R.drawable.ic_tool_split, R.string.tool_split_pdf, R.string.tool_split_pdf_subtitle),
    SHARE_FILE(R.drawable.ic_share, R.string.tool_share_pdf, R.string.tool_share_pdf_subtitle),
    FILE_MANAGER(R.drawable.ic_tool_files, R.string.tool_file_manager, R.string.tool_file_manager_subtitle),
    LOCK_PDF(R.drawable.ic_tool_lock, R.string.tool_lock_pdf, R.string.tool_lock_pdf_subtitle),
    UNLOCK_PDF(R.drawable.ic_tool_unlock, R.string.tool_unlock_pdf, R.string.unlock_subtitle);

    companion object {
        /**
         * Each entry is a singleton with fixed resources, so equality works for both item and
         * content checks.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ToolItem>() {
            override fun areItemsTheSame(oldItem: ToolItem, newItem: ToolItem) = oldItem == newItem

            override fun areContentsTheSame(oldItem: ToolItem, newItem: ToolItem) = oldItem == newItem
        }
    }
}
