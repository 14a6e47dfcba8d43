/*
 * Selection and editing modes for a PDF page, including NONE.
 */
package com.artifex.mupdfdemo

enum class PdfCoreMode {
    COPY,HIGHLIGHT,DRAW,UNDERLINE,STRIKE,DELETE,NONE;
}
