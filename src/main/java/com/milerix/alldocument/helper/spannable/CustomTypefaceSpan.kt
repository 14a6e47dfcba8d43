/*
 * Text span that swaps in a given Typeface and fakes bold or skew for styles the previous paint
 * typeface had but the new one lacks.
 */
package com.milerix.alldocument.helper.spannable

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

internal class CustomTypefaceSpan(newType: Typeface) : TypefaceSpan("") {

    private val typeface: Typeface = newType

    private fun applyTypeface(p: TextPaint, tf: Typeface) {
        val oldStyle = p.typeface?.style ?: Typeface.NORMAL
        // Example: an old BOLD_ITALIC face with a new ITALIC face leaves only BOLD, so fake bold
        // is set.
        val fakeStyle = oldStyle and tf.style.inv()

        if (fakeStyle and Typeface.BOLD != 0) {
            p.isFakeBoldText = true
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            p.textSkewX = -0.25f
        }

        p.typeface = tf
    }

    override fun updateDrawState(ds: TextPaint) = applyTypeface(ds, typeface)

    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint, typeface)
}
