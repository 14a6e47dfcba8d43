/*
 * Runs once a footer has faded in. It wires the tap action and then schedules the hold and the
 * fade-out as chained animations. The fragment and kind it is given are not used.
 */
package app.base

import android.view.View
import app.ui.binding.FooterBinding

/**
 * End action of a footer's fade-in: a tap on the footer runs action (when there is one); the footer
 * stays a while, then fades out and is gone again.
 */
class ActionEndRunnable(
    private val fragment: LoadingFragment<*>,
    private val footer: FooterBinding,
    private val action: (() -> Unit)?,
    private val kind: Int
) : Runnable {
    override fun run() {
        // The click listener is set only when an action exists.
        action?.let { footer.frame.setOnClickListener { _ -> it() } }
        // The 2 s hold is an animation too, so a new message's cancel() stops the fade-out.
        footer.frame.animate().alpha(1f).setDuration(2000).withEndAction {
            // After the 2 s hold, the footer fades out over 500 ms and becomes GONE, about 2.5 s
            // after run starts.
            footer.frame.animate().alpha(0f).setDuration(500)
                .withEndAction { footer.frame.visibility = View.GONE }
                .start()
        }.start()
    }
}
