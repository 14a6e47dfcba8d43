/*
 * Single-method listener interface that signals that scrolling has ended.
 */
package com.artifex.mupdfdemo

interface PdfReaderViewScrollCallback {
    fun onScrollEnd()
}
