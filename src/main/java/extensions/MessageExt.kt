/*
 * Sorts a view model's events into user messages and finished merges for the screen.
 */
package extensions

import androidx.lifecycle.LifecycleOwner
import app.base.StateViewModel
import common.MergePdfFailed
import common.MergePdfSucceeded

/**
 * Hands each message event the view model sends (a text, or a failed merge's message) to
 * onMessage, and a finished merge to onMerged, while owner is started.
 */
fun StateViewModel<*>.observeMessages(owner: LifecycleOwner, onMerged: (MergePdfSucceeded) -> Unit, onMessage: (String) -> Unit) {
    // Any other event type is ignored, and a failed merge whose message is null shows nothing.
    stateHolder.observeEvent<Any>(owner) { event ->
        when (event) {
            is String -> onMessage(event)
            is MergePdfFailed -> event.message?.let(onMessage)
            is MergePdfSucceeded -> onMerged(event)
        }
    }
}
