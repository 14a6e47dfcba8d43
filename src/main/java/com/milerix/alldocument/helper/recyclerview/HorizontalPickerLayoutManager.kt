/*
 * Shrinks the children of a horizontal RecyclerView by how far each sits from its horizontal
 * centre, giving a picker look. The RecyclerView reference is captured in onAttachedToWindow, so
 * that must run before any rescale. After that, every horizontal scroll step and every return to
 * the idle scroll state rescales the laid-out children. In vertical orientation, horizontal
 * scrolling is refused and returns 0.
 */
package com.milerix.alldocument.helper.recyclerview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sqrt

class HorizontalPickerLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    /**
     * Set only by onAttachedToWindow; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            scaleChildrenByDistance()
        }
    }

    /** Apply scale transformations to children depending on their position **/
    fun scaleChildrenByDistance() {
        val allowance = recyclerView.width
        val center = allowance / 2f

        var closestChild: View? = null
        var positionOfClosestChild = 0
        var minimumDistanceToCenterX =  allowance * 1f

        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childCenterX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val distance = abs(center - childCenterX)

            if (distance < minimumDistanceToCenterX) {
                minimumDistanceToCenterX = distance
                closestChild = child
                positionOfClosestChild = recyclerView.getChildLayoutPosition(closestChild)
            }

            // Scale it according to it's distance to the center
            val scaleFactor = 1 - sqrt(distance / width)
            // The factor is 1 - sqrt(distance / width): with width 1000 and a child centred at
            // 750, the distance is 250, giving 1 - 0.5 = 0.5. A child exactly at the centre keeps
            // a factor of 1.
            if (scaleFactor >= -3.4) {
                child.scaleX = scaleFactor
                child.scaleY = scaleFactor
            }
        }
    }

    // Horizontal scrolling
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            scaleChildrenByDistance()
            scrolled
        } else {
            0
        }
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        super.smoothScrollToPosition(recyclerView, state, position)
    }
}
