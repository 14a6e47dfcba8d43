package com.milerix.alldocument.helper.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import b1.b_2

class QuickHideFooterBehavior<V : View>(context: Context, attrs: AttributeSet?) : b_2<V>() {
    /**
     * Running sum of dx, reset to zero whenever either threshold is crossed.
     */
    private var accumulatedDy = 0f

    override fun t(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = axes == View.SCROLL_AXIS_VERTICAL

    override fun p(
        dx: Int,
        dy: Int,
        type: Int,
        child: V,
        target: View,
        coordinatorLayout: CoordinatorLayout,
        consumed: IntArray
    ) {
        accumulatedDy += dx
        // Above 10 shows the footer: deltas of 6 then 5 reach 11 and show it.
        if (accumulatedDy > 10f) {
            child.visibility = View.VISIBLE
            accumulatedDy = 0f
        } else if (accumulatedDy < -10f) {
            child.visibility = View.GONE
            accumulatedDy = 0f
        }
    }
}
