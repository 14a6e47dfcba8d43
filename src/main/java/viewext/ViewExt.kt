/*
 * Click and visibility helpers; setOnSingleClick keeps its last-click time per listener.
 */
package viewext

import android.os.SystemClock
import android.view.View

/**
 * Taps closer than 500 ms to the last handled one are dropped; withAnim dims the view briefly.
 */
fun View.setOnSingleClick(withAnim: Boolean, action: (View) -> Unit) {
    // Half of Long.MIN_VALUE keeps now - lastClick positive without overflow, so the first tap
    // always passes. With MIN_VALUE itself the difference would wrap negative and block that tap.
    var lastClick = Long.MIN_VALUE / 2
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < 500) return@setOnClickListener
        lastClick = now
        if (withAnim) view.animate().alpha(0.6f).setDuration(100).withEndAction { view.alpha = 1f }.start()
        action(view)
    }
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
