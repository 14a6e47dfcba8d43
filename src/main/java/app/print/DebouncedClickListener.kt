/*
 * Click listener that drops clicks within 500 ms of the last accepted one and either runs the
 * action directly or first plays a brief shrink animation ending in ScaleAnimationTask.
 */
package app.print

import android.view.View

class DebouncedClickListener(
    val action: (View) -> Unit,
    val animate: Boolean
) : View.OnClickListener {

    var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // For example, clicks at 1000 and 1400 ms: the second is ignored and lastClickTime stays
        // 1000.
        if (currentTime - lastClickTime < 500) return
        lastClickTime = currentTime

        if (animate) {
            view.animate()
                .scaleX(0.97f)
                .scaleY(0.97f)
                .setDuration(70)
                .withEndAction(ScaleAnimationTask(view, this))
                .start()
        } else {
            action(view)
        }
    }
}
