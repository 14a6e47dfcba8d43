/*
 * Scroll direction choices for the PDF reader, vertical or horizontal.
 */
package com.artifex.mupdfdemo

enum class IKPdfScrollMode {
    VERTICAL,HORIZONTAL;
}
