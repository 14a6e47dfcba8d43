/*
 * A FrameLayout that inflates view_media_full and adds the inflated root as its child.
 * Construction then checks that the layout contains a MediaView with the required id and throws
 * NullPointerException naming that resource if it does not. No reference to the inflated views is
 * kept.
 */
package com.milerix.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.Keep

import bindings.ViewLookup

import com.google.android.gms.ads.nativead.MediaView
import com.milerix.sdk.R

@Keep
class XsMediaFullView : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_media_full, this, false)
            .also(::addView)
        if ((ViewLookup.findChildViewById(2131362764, view) as MediaView?) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362764)
            )
        }
        view as FrameLayout
    }
}
