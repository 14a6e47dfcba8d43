/*
 * Holds a single layout value: pages scroll vertically and continuously.
 */
package com.milerix.alldocument.presentation.pdf

enum class PageViewMode {
    VERTICAL_CONTINUOUS
}
