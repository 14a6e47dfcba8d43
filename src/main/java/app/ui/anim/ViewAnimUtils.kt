/*
 * Each function passes its arguments unchanged to an extension with the same purpose
 * (setOnSingleClick, setViewVisible, which is the imported setVisible, and observeEvents) and
 * returns whatever that extension returns.
 */
package app.ui.anim

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.base.StateViewModel
import viewext.setOnSingleClick
import viewutils.observeEvents
import viewext.setVisible as setViewVisible

object ViewAnimUtils {
    /** A single-click listener on view; withAnim dims it briefly on a tap. */
    fun setSingleClick(view: View, withAnim: Boolean, action: (View) -> Unit) = view.setOnSingleClick(withAnim, action)

    /** view is shown when visible holds, gone otherwise. */
    fun setVisible(view: View, visible: Boolean) = view.setViewVisible(visible)

    /** Hands each one-time event of viewModel to onEvent while owner is started. */
    fun observeEvents(viewModel: StateViewModel<*>, owner: LifecycleOwner, onEvent: (Any) -> Unit) =
        viewModel.observeEvents(owner, onEvent)
}
