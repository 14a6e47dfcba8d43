/*
 * Bridges the SDK's full-screen callbacks to the flow that shows the ad and keeps
 * AdLoadRepository.isAdShowing in step with what is on screen. The extra and kind values do not
 * affect what is sent.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.milerix.sdk.controller.XsShowAdState
import kotlinx.coroutines.channels.ProducerScope

/**
 * Reports a full-screen ad (kind 1 interstitial, 2 app-open) to the flow that shows it: LoadSuccess
 * once it is dismissed, LoadFailure if it cannot show; either closes the flow.
 */
class FullScreenAdCallback(
    private val scope: ProducerScope<XsShowAdState>,
    private val extra: Any?,
    private val kind: Int,
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        AdLoadRepository.isAdShowing.set(true)
    }

    override fun onAdDismissedFullScreenContent() {
        // The flag is cleared before the result is sent, so the collector never sees an ad that is
        // both finished and still showing.
        AdLoadRepository.isAdShowing.set(false)
        scope.trySend(LoadSuccess)
        // The flow closes only after trySend, so the single result is delivered before the channel
        // ends.
        scope.close()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdLoadRepository.isAdShowing.set(false)
        scope.trySend(LoadFailure)
        scope.close()
    }
}
