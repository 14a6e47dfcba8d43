/*
 * Tracks which child of a horizontal RecyclerView is nearest its horizontal centre and keeps that
 * child's layout position in lastSnapPosition for other code to read. The RecyclerView is captured
 * in onAttachedToWindow, which must run first. After that, each horizontal scroll step and each
 * return to idle rescans the laid-out children. In vertical orientation, horizontal scrolling is
 * refused with 0.
 */
package com.milerix.alldocument.helper.recyclerview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class HorizontalRulerLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)

    lateinit var recyclerView: RecyclerView

    // Store the last snapped position
    var lastSnapPosition = RecyclerView.NO_POSITION

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)

        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updateSnapPosition()
        }
    }

    /** Find the center child view and update the last snap position **/
    fun updateSnapPosition() {
        val allowance = recyclerView.width
        val center = allowance / 2f

        var closestChild: View? = null
        var positionOfClosestChild = RecyclerView.NO_POSITION
        // Starting at the full width means a child whose centre lies a full width or more from the
        // centre is never chosen.
        var minimumDistanceToCenterX = allowance * 1f

        // Distance is measured from each child's decorated centre. The strict comparison keeps the
        // first child in index order on a tie, and with no children the position stays
        // NO_POSITION, so the stored value is left untouched.
        for (i in 0 until childCount) {
            // A null child ends the scan early without updating lastSnapPosition.
            val child = getChildAt(i) ?: return
            val childCenterX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val distance = abs(center - childCenterX)

            if (distance < minimumDistanceToCenterX) {
                minimumDistanceToCenterX = distance
                closestChild = child
                positionOfClosestChild = recyclerView.getChildLayoutPosition(closestChild)
            }
        }

        // Update last snap position
        if (positionOfClosestChild != RecyclerView.NO_POSITION) {
            // Records the child closest to the center.
            val snapPosition = positionOfClosestChild
            // A later scan that finds another closest child records it in place of the last.
            if (lastSnapPosition != RecyclerView.NO_POSITION) {
                if (snapPosition != lastSnapPosition) {
                    lastSnapPosition = snapPosition
                }
            } else {
                // The first scan that finds a child sets the value; nothing here ever sets it back
                // to NO_POSITION.
                lastSnapPosition = snapPosition
            }
        }
    }

    // Handle horizontal scrolling
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            updateSnapPosition()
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
