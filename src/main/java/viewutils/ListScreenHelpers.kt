package viewutils

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.base.StateViewModel
import viewext.setOnSingleClick

/** A single-click listener on this view; anim dims it briefly on a tap. */
fun View.setClickListener(anim: Boolean, action: (View) -> Unit) = setOnSingleClick(anim, action)

/** Shown when condition holds, gone otherwise. */
fun View.showIf(condition: Boolean) = setVisible(condition)

/** Hands each one-time event the view model sends to onEvent while owner is started. */
fun StateViewModel<*>.observeEvents(owner: LifecycleOwner, onEvent: (Any) -> Unit) =
    stateHolder.observeEvent<Any>(owner) { onEvent(it) }
