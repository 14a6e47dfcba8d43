/*
 * Plain-function and extension wrappers over viewext's click and visibility helpers, so callers
 * can use either form.
 */
package views

import android.view.View
import viewext.setOnSingleClick
import viewext.setVisible as setViewVisible

/** A single-click listener on view; withAnim dims it briefly on a tap. */
fun setSingleClick(view: View, withAnim: Boolean, action: () -> Unit) {
    view.setOnSingleClick(withAnim) { action() }
}

/** view is shown when condition holds, gone otherwise. */
fun showIf(view: View, condition: Boolean) {
    // The alias reaches viewext.setVisible. A plain setVisible call here would resolve to this
    // package's own View.setVisible, which calls showIf again.
    view.setViewVisible(condition)
}

/** A single-click listener on this view; withAnim dims it briefly on a tap. */
fun View.animateClick(withAnim: Boolean, action: () -> Unit) = setSingleClick(this, withAnim, action)

/** Shown when visible holds, gone otherwise. */
fun View.setVisible(visible: Boolean) = showIf(this, visible)
