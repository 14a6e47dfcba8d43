/*
 * Builds an Adapty paywall view for the activity and routes its events into a producer flow. It
 * announces the paywall as shown, then holds until the flow closes.
 */
package app.billing

import android.app.Activity
import app.ads.PaywallShown
import app.bridge.PaywallEventListener
import com.adapty.ui.AdaptyUI
import com.adapty.ui.listeners.AdaptyUiTimerResolver
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

@Suppress("UNUSED")
suspend fun launchPaywall(
    scope: ProducerScope<Any>,
    activity: Activity,
    configuration: AdaptyUI.LocalizedViewConfiguration
) {
    // The listener gets the same flow, so paywall events reach the collector that receives
    // PaywallShown.
    val eventListener = PaywallEventListener(scope, 19)
    var handler: PaywallEventListener? = eventListener
    AdaptyUI.getPaywallView(
        activity,
        configuration,
        null,
        eventListener,
        timerResolver = AdaptyUiTimerResolver.DEFAULT
    )
    // Sent right after the view is built, before any user interaction can produce events.
    scope.trySend(PaywallShown())
    // Drops the listener reference once the flow is closed
    scope.awaitClose {
        handler = null
    }
}
