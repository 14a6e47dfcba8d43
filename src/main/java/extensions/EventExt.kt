/*
 * Lets a screen collect a view model's events without reaching into stateHolder itself.
 */
package extensions

import androidx.lifecycle.LifecycleOwner
import app.base.StateViewModel

/**
 * Hands each one-time event the view model sends to onEvent while owner is started.
 */
fun StateViewModel<*>.collectEvents(owner: LifecycleOwner, onEvent: (Any) -> Unit) {
    // Events arrive untyped, so onEvent has to check their type itself.
    stateHolder.observeEvent(owner, onEvent = onEvent)
}
