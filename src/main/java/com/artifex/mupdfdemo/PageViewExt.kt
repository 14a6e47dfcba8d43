/*
 * Draws a floating Copy or Delete bubble above a selection box on a canvas, and later checks taps
 * against it. The bubble is a rounded white card with a drop shadow and a downward triangle
 * pointer. The public drawCopy and drawDelete clear isDraw, check their inputs, then call the
 * private painters. Those painters store the scale and the button rectangle before setting isDraw.
 * checkClick reads that stored state, so it returns true only after a successful draw on the same
 * instance, and only on ACTION_UP. drawCopy also needs rectText set to a non-zero rectangle.
 */
package com.artifex.mupdfdemo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import androidx.core.content.ContextCompat

class PageViewExt(context: Context) {
    private var isDraw = false
    val shadowColor = Color.parseColor("#33000000")
    /**
     * Filled white paint whose shadow blurs by 4dp and drops 2dp, used for both the card and its
     * pointer so they share one shadow.
     */
    val backgroundPaintShadow = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE
        style = Paint.Style.FILL
        setShadowLayer(dpToPx(context,4f), 0f, dpToPx(context,2f), shadowColor)
    }
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = dpToPx(context, 16f)
    }
    /**
     * Button bounds in scaled canvas coordinates, written by both painters and read by checkClick.
     */
    private var currentBoxRect: RectF = RectF()
    /**
     * Copy button bounds in unscaled selection coordinates, without the top clamp; only
     * drawCopyButton writes it.
     */
    private var currentBoxRealRect: RectF = RectF()
    /**
     * Zoom factor from the last draw; it is zero until then, but checkClick only divides by it
     * once isDraw is true.
     */
    private var scale = 0f
    /**
     * Text selection bounds that gate drawCopy; null or an all-zero rectangle means nothing is
     * drawn.
     */
    var rectText: RectF?= null
    private var mSelectBox:RectF = RectF()
    private val dp8 = dpToPx(context, 8f)


    /**
     * Sizes come from density, e.g. at density 2 padding is 16px, the icon 48px and spacing 8px,
     * so the width is 88px plus the width of Copy and the height is 80px. With selection top 200,
     * centerX 100 and scale 1.5, left is 150 minus half the width and top is 300 - 80 - 8 - 20 =
     * 192.
     */
    private fun drawCopyButton(canvas: Canvas, context: Context, selectBox: RectF, scale: Float) {
        var mSelectBox = selectBox
        // RectF.isEmpty is true when left >= right or top >= bottom; such a box is widened by 10
        // raw pixels on each side for placement only and is not stored in the field.
        if (!selectBox.isEmpty){
            this.mSelectBox = selectBox
        }else{
            mSelectBox = RectF(selectBox.left-10f,selectBox.top-10f,selectBox.right+10f,selectBox.bottom+10f)
        }
        val padding = dp8
        val iconSize = dpToPx(context,24f)
        val spacing = dpToPx(context,4f)
        this.scale = scale
        val buttonWidth = padding + iconSize + spacing + textPaint.measureText("Copy") + padding
        val buttonHeight = padding *2 + iconSize
        var buttonLeft = mSelectBox.centerX() * scale  - (buttonWidth/2)
        var buttonTop = (mSelectBox.top )* scale  - buttonHeight - dpToPx(context,4f) - dpToPx(context,10f)
        // Only the scaled rectangle is clamped, so the card never starts above the canvas top; the
        // unscaled rectangle below keeps the raw value.
        if (buttonTop < 0){
            buttonTop = 0f
        }
        currentBoxRect = RectF(buttonLeft,buttonTop,buttonLeft+buttonWidth,buttonTop+buttonHeight)
        buttonLeft =  (mSelectBox.centerX()  - (buttonWidth / 2))
        buttonTop = mSelectBox.top   - buttonHeight - dpToPx(context,4f) - dpToPx(context,10f)
        currentBoxRealRect = RectF(buttonLeft,buttonTop ,buttonLeft + buttonWidth,buttonTop+  buttonHeight)
        canvas.apply {
            save()
            drawRoundRect(currentBoxRect, padding, padding, backgroundPaintShadow)
            restore()

            // The pointer is a 20dp-wide triangle hanging 10dp under the card, with its tip at the
            // card's horizontal centre.
            val triangleLeft = currentBoxRect.centerX() - dpToPx(context,10f)
            val triangleRight = currentBoxRect.centerX() + dpToPx(context,10f)
            val triangleTop = currentBoxRect.bottom
            val triangleBottom = currentBoxRect.bottom + dpToPx(context,10f)


            val path = Path().apply {
                moveTo(triangleLeft, triangleTop)
                lineTo(triangleRight, triangleTop)
                lineTo(currentBoxRect.centerX(), triangleBottom)
                close()
            }

            save()
            drawPath(path, backgroundPaintShadow)
            restore()

            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_pdf_edit_copy)
            drawable?.apply {
                val iconLeft = (currentBoxRect.left + padding)
                val iconTop = (currentBoxRect.centerY() - (iconSize / 2))
                setBounds(iconLeft.toInt(), iconTop.toInt(), (iconLeft + iconSize).toInt(), (iconTop + iconSize).toInt())
                draw(canvas)
            }
            val textX = currentBoxRect.left + padding + iconSize + spacing
            // ascent is negative, so subtracting half of descent plus ascent puts the baseline
            // where the glyphs sit vertically centred on the card.
            val textY = currentBoxRect.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2)
            drawText("Copy", textX, textY, textPaint)
            isDraw = true
        }
    }

    /**
     * Same layout as the copy button but with only the icon, so at density 2 the card is 80 by
     * 80px. It sits its height plus 20dp above the selection: top 200 at scale 1.5 gives 300 - 80
     * - 20 - 20 = 180. It is not clamped and does not write currentBoxRealRect.
     */
    private fun drawDeleteButton(canvas: Canvas, context: Context, selectBox: RectF, scale: Float) {
        var mSelectBox = selectBox
        if (!selectBox.isEmpty){
            this.mSelectBox = selectBox
        }else{
            mSelectBox = RectF(selectBox.left-10f,selectBox.top-10f,selectBox.right+10f,selectBox.bottom+10f)
        }
        val padding = dp8
        val iconSize = dpToPx(context,24f)
        this.scale = scale
        val buttonWidth = padding + iconSize + padding
        val buttonHeight = padding * 2 + iconSize
        val buttonLeft = mSelectBox.centerX()* scale  - (buttonWidth/2)
        val buttonTop = (mSelectBox.top)* scale  - buttonHeight - dpToPx(context,10f) - dpToPx(context,10f)
        currentBoxRect = RectF(buttonLeft, buttonTop,buttonLeft + buttonWidth ,buttonTop + buttonHeight)
        canvas.apply {
            save()
            drawRoundRect(currentBoxRect, padding, padding, backgroundPaintShadow)
            restore()
            val triangleLeft = currentBoxRect.centerX() - dpToPx(context,10f)
            val triangleRight = currentBoxRect.centerX() + dpToPx(context,10f)
            val triangleTop = currentBoxRect.bottom
            val triangleBottom = currentBoxRect.bottom + dpToPx(context,10f)

            val path = Path().apply {
                moveTo(triangleLeft, triangleTop)
                lineTo(triangleRight, triangleTop)
                lineTo(currentBoxRect.centerX(), triangleBottom)
                close()
            }

            save()
            drawPath(path, backgroundPaintShadow)
            restore()

            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_pdf_edit_delete)
            drawable?.apply {
                val iconLeft = (currentBoxRect.left + padding)
                val iconTop = (currentBoxRect.centerY() - iconSize / 2)
                setBounds(iconLeft.toInt(), iconTop.toInt(), (iconLeft + iconSize).toInt(), (iconTop + iconSize).toInt())
                draw(canvas)
            }
            isDraw = true
        }
    }

    fun drawCopy(context: Context?, mSelectBox: RectF?, scale: Float, canvas: Canvas?){
        // Cleared first, so any early return leaves checkClick reporting no hit.
        isDraw = false
        if (rectText == null){
            resetSelectBoxRect()
            return
        }
        else if (rectText?.left == 0f && rectText?.top == 0f && rectText?.right == 0f && rectText?.bottom == 0f){
            resetSelectBoxRect()
            return
        }

        if (context == null || mSelectBox == null || canvas == null){ return }
        drawCopyButton(canvas,context,mSelectBox,scale)

    }

    /**
     * setDraw and setIsDraw both overwrite the flag directly, which turns hit-testing on or off
     * without redrawing.
     */
    fun setDraw(isDraw: Boolean){
        this.isDraw = isDraw
    }

    /**
     * Unlike drawCopy, this needs no rectText; a null context, box or canvas just leaves isDraw
     * false.
     */
    fun drawDelete(context: Context?, mSelectBox: RectF?, scale: Float, canvas: Canvas?){
        isDraw = false
        if (context == null || mSelectBox == null || canvas == null){ return }
        drawDeleteButton(canvas,context,mSelectBox,scale)
    }

    fun isDraw(): Boolean{
        return isDraw
    }

    fun setIsDraw(isDraw:Boolean){
        this.isDraw = isDraw
    }

    /**
     * Both reset methods replace the stored selection box with an empty RectF.
     */
    fun resetSelectBox(){
        mSelectBox = RectF()
    }

    fun resetSelectBoxRect(){
        mSelectBox = RectF()
    }
    /**
     * Null and empty boxes are ignored, so a collapsed selection does not overwrite the last
     * usable one.
     */
    fun updateSelectBox(selectBox: RectF?){
        if (selectBox == null) return
        if (!selectBox.isEmpty){
            mSelectBox = selectBox
        }
    }

    /**
     * The tap is mapped as (x - left) / scale and (y - top) / scale, e.g. a tap at (400, 500) with
     * left 100, top 50 and scale 1.5 maps to (200, 300). It is then tested in several forms
     * against both rectangles. A null event reads as (0, 0) and never matches ACTION_UP.
     */
    fun checkClick(event: MotionEvent?,left:Float,top:Float):Boolean{
        if (isDraw){
            val clickX:Float = event?.x ?: 0f
            val clickY:Float = event?.y ?: 0f
            val absoluteX = (clickX - left) / scale
            val absoluteYTop = (clickY - top) / scale
            // Adds top instead of subtracting it, giving one more candidate position.
            val absoluteYBottom = (clickY + top) / scale
            // Tests both scaled and unscaled coordinates against the button
            if (event?.action?.toInt() == MotionEvent.ACTION_UP){
                if (currentBoxRect.contains(absoluteX,absoluteYTop)) return true
                if (currentBoxRect.contains(absoluteX,absoluteYBottom)) return true
                if (currentBoxRect.contains(absoluteX,clickY - top)) return true
                if (currentBoxRect.contains(clickX,clickY)) return true
                if (currentBoxRealRect.contains(clickX,clickY)) return true
                if (currentBoxRealRect.contains(clickX,clickY - top)) return true
            }

        }
        return false
    }

    /**
     * Multiplies by screen density, e.g. 8dp at density 2.75 becomes 22px; results stay fractional
     * floats.
     */
    fun dpToPx(context: Context,dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

}
