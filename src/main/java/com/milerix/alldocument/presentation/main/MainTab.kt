/*
 * Names the two document-list tabs, recent and favorite, that a search can target.
 */
package com.milerix.alldocument.presentation.main

/** The tabs a list can be searched in (the printer's list takes one by name). */
enum class MainTab {
    RECENT,
    FAVORITE
}
