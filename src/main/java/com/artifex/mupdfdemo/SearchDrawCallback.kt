/*
 * Callback contract for the selection bubble: update or reset the box, draw Copy or Delete at a
 * scale, check taps, and set the text rectangle or draw flag.
 */
package com.artifex.mupdfdemo

import android.content.Context
import android.graphics.RectF
import android.view.MotionEvent

interface SearchDrawCallback {
    fun updateSelectBox(selectBox: RectF?)
    fun resetSelectBox()

    fun drawCopy(context: Context?, mSelectBox: RectF, scale: Float)
    fun drawDelete(context: Context?, mSelectBox: RectF, scale: Float)
    fun checkClick(event: MotionEvent?, left:Float, top:Float): Boolean
    fun setRectText(selectBox: RectF?)
    fun setIsDraw(isDraw: Boolean)
}
