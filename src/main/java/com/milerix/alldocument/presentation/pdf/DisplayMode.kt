/*
 * Three reader modes, plain values with no data, compared by identity.
 */
package com.milerix.alldocument.presentation.pdf

/** Screen mode of the PDF reader: reading, searching or editing annotations. */
enum class DisplayMode {
    NORMAL, SEARCH, EDIT
}
