/*
 * Wraps one deferred action in a Runnable: a constructor fixes the kind, target, payload and
 * index, and run() casts target and payload to the types that kind needs. A mismatched pair
 * therefore fails with a ClassCastException only when the task runs. Result tasks find the request
 * key from the index, then either call the callback or store the value in the registry.
 */
package app.result

import activity.ComponentActivityResultRegistry
import android.content.Intent
import android.content.IntentSender
import android.graphics.drawable.Drawable
import androidx.activity.result.ActivityResultRegistry
import com.ixbeto.alldocumentreader.manageui.CustomButton
import messaging.Owner
import prefs.PreferenceProperty
import java.io.Serializable

/**
 * Deferred action selected by [type]:
 * 0 applies a drawable to a button,
 * 1 sends a serializable payload,
 * 2 dispatches a result to its registered callback,
 * any other value reports a failed IntentSender launch.
 */
class ResultDispatchTask : Runnable {
    val type: Int
    val target: Any
    val payload: Any?
    val index: Int

    /**
     * Sets type to 0, so this constructor only builds drawable-to-button tasks; the other
     * constructor takes any type value.
     */
    constructor(index: Int, view: Drawable, task: CustomButton) {
        type = 0
        this.index = index
        target = view
        payload = task
    }

    constructor(target: Any, index: Int, type: Int, payload: Any?) {
        this.type = type
        this.index = index
        this.target = target
        this.payload = payload
    }

    override fun run() {
        when{
            type == 0 -> {
                val view = target as Drawable
                val task = payload as CustomButton
                CustomButton.applyDrawable(index, view, task)
            }
            // The payload may be null here; it is passed on as a nullable Serializable.
            type == 1 -> {
                val sender = (target as Owner).sender
                sender.send(payload as Serializable?, index)
            }
            type == 2 -> {
                val activityResultRegistry: ActivityResultRegistry =
                    target as ComponentActivityResultRegistry
                val pair = payload as PreferenceProperty
                val pendingResult = pair.value
                // A null key, meaning nothing is mapped for this index in a, makes the task do
                // nothing.
                val requestKey = activityResultRegistry.a[index]
                if (requestKey != null) {
                    val callbackRecord =
                        activityResultRegistry.e[requestKey]
                    if (callbackRecord?.callback != null) {
                        val callback = callbackRecord.callback
                        // The callback runs only if the key is removed from d; when the key is not
                        // there, the result is neither delivered nor stored.
                        if (activityResultRegistry.d.remove(requestKey)) {
                            callback.onActivityResult(pendingResult)
                        }
                    } else {
                        // With no callback record or a null callback, the key is removed from g
                        // and the result is put into f under that key.
                        activityResultRegistry.g.remove(requestKey)
                        activityResultRegistry.f.put(requestKey, pendingResult)
                    }
                }
            }
            else -> {
                val activityResultRegistry: ActivityResultRegistry =
                    target as ComponentActivityResultRegistry
                val exception = payload as IntentSender.SendIntentException
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                // Result code 0 is sent with the exception as an extra, and dispatchResult routes
                // it by index like any other result.
                activityResultRegistry.dispatchResult(index, 0, intent)
            }
        }
    }
}
