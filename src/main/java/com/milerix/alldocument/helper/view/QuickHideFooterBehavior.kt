/*
 * Shows or hides its child view in response to vertical nested scrolls inside a CoordinatorLayout,
 * reacting to accumulated scroll distance rather than to each event.
 */
package com.milerix.alldocument.helper.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class QuickHideFooterBehavior<V : View>(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<V>() {
    /**
     * Running sum of dy, reset to zero whenever either threshold is crossed.
     */
    private var accumulatedDy = 0f

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = axes == View.SCROLL_AXIS_VERTICAL

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        accumulatedDy += dy
        // Steps of dy 4, 4, 4 reach 12 and show the view, while totals below -10 hide it. consumed
        // is left untouched, so the scroll itself still passes on.
        if (accumulatedDy > 10f) {
            child.visibility = View.VISIBLE
            accumulatedDy = 0f
        } else if (accumulatedDy < -10f) {
            child.visibility = View.GONE
            accumulatedDy = 0f
        }
    }
}
