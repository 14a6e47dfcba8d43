/*
 * Releases resources of each mapped view; a null or non-MuPDFView view makes the cast throw.
 */
package com.artifex.mupdfdemo

import android.view.View

class ReleaseResourcesMapper : ReaderView.ViewMapper {
    override fun applyToView(view: View?) {
        (view as MuPDFView).releaseResources()
    }
}
