/*
 * Collapses a view by setting it GONE, which frees its layout space.
 */
package app.util

import android.view.View

object AdDispatcher {
    /** A slot whose scene is off or whose ad is not filled collapses. */
    fun hideAdView(view: View) {
        view.visibility = View.GONE
    }
}
