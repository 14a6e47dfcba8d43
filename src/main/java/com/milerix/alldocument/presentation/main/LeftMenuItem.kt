package com.milerix.alldocument.presentation.main

import androidx.recyclerview.widget.DiffUtil
import com.milerix.alldocument.R

/**
 * Rows of the side menu; LeftMenuItemClick dispatches on the ordinal. WORD has no icon and is not
 * listed.
 */
enum class LeftMenuItem(val icon: Int?, val subTitle: Int) {
    ALL_DOCUMENT(R.drawable.ic_document_other, R.string.menu_all_documents),
    OPEN_FILE(R.drawable.ic_document_other, R.string.menu_open_file),
    DARK_MODE(R.drawable.ic_document_other, R.string.menu_dark_mode),
    LANGUAGE(R.drawable.ic_document_other, R.string.menu_language),
    SHARE_APP(R.drawable.ic_document_other, R.string.menu_share_app),
    RATE_APP(R.drawable.ic_document_other, R.string.menu_rate_app),
    SUPPORT(R.drawable.ic_document_other, R.string.menu_support),
    WIDGET(R.drawable.ic_document_other, R.string.menu_widget),
    TERMS(R.drawable.ic_document_other, R.string.menu_terms),
    PRIVACY(R.drawable.ic_document_other, R.string.menu_privacy),
    WORD(null, R.string.menu_all_documents);

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<LeftMenuItem>() {
            override fun areItemsTheSame(oldItem: LeftMenuItem, newItem: LeftMenuItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: LeftMenuItem, newItem: LeftMenuItem) = oldItem == newItem
        }
    }
}
