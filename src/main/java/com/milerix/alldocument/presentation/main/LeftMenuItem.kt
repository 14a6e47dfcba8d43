/*
 * Defines the side menu rows, each an optional icon drawable with a title string, plus a diff
 * callback for list adapters. Clicks are dispatched by ordinal, so reordering the entries changes
 * which action a row runs.
 */
package com.milerix.alldocument.presentation.main

import androidx.recyclerview.widget.DiffUtil
import com.milerix.alldocument.R

/**
 * Rows of the side menu; LeftMenuItemClick dispatches on the ordinal. WORD has no icon and is not
 * listed.
 */
enum class LeftMenuItem(val icon: Int?, val subTitle: Int) {
    ALL_DOCUMENT(R.drawable.ic_menu_documents, R.string.menu_all_documents),
    OPEN_FILE(R.drawable.ic_menu_open_file, R.string.menu_open_file),
    DARK_MODE(R.drawable.ic_night, R.string.menu_dark_mode),
    LANGUAGE(R.drawable.ic_menu_language, R.string.menu_language),
    SHARE_APP(R.drawable.ic_share, R.string.menu_share_app),
    RATE_APP(R.drawable.ic_menu_rate, R.string.menu_rate_app),
    SUPPORT(R.drawable.ic_menu_support, R.string.menu_support),
    WIDGET(R.drawable.ic_menu_widget, R.string.menu_widget),
    TERMS(R.drawable.ic_menu_terms, R.string.menu_terms),
    PRIVACY(R.drawable.ic_menu_privacy, R.string.menu_privacy),
    /**
     * WORD has a null icon and reuses the all-documents title, so code that draws icons must allow
     * for null.
     */
    WORD(null, R.string.menu_all_documents);

    companion object {
        /**
         * Enum entries are singletons with fixed resources, so plain equality serves both as
         * identity and as content comparison. An entry never reports changed contents.
         */
        val diffCallback = object : DiffUtil.ItemCallback<LeftMenuItem>() {
            override fun areItemsTheSame(oldItem: LeftMenuItem, newItem: LeftMenuItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: LeftMenuItem, newItem: LeftMenuItem) = oldItem == newItem
        }
    }
}
