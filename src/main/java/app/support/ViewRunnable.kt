/*
 * When run, makes the footer's frame visible for kinds 13 and 14, and does nothing for any other
 * kind.
 */
package app.support

import android.view.View
import app.ui.binding.FooterBinding

/**
 * Start action of a footer's fade-in (kind 13: the message footer, kind 14: the action footer):
 * the footer, gone and transparent until then, is shown so the fade can be seen.
 */
class ViewRunnable(private val footer: FooterBinding, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            13, 14 -> footer.frame.visibility = View.VISIBLE
        }
    }
}
