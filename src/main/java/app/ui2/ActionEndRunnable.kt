package app.ui2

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
        footer.frame.setOnClickListener(action?.let { View.OnClickListener { _ -> it() } })
        footer.frame.animate()
            .alpha(0f)
            .setStartDelay(2000)
            .setDuration(500)
            .withEndAction { footer.frame.visibility = View.GONE }
            .start()
    }
}

/** The message footer's end action: the same fade-out, with no action. */
typealias PagePreviewAdapter = ActionEndRunnable
