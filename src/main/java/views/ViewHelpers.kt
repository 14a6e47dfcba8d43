package views

import android.view.View
import viewext.setOnSingleClick
import viewext.setVisible

/** A single-click listener on view; withAnim dims it briefly on a tap. */
fun setVisibleAnimated(view: View, withAnim: Boolean, action: () -> Unit) {
    view.setOnSingleClick(withAnim) { action() }
}

/** view is shown when condition holds, gone otherwise. */
fun showIf(view: View, condition: Boolean) {
    view.setVisible(condition)
}
