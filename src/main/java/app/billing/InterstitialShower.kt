/*
 * Shows the loaded interstitial ad and reports its state through a producer flow. The ad's
 * callback receives the flow and the ad unit id. If no ad is loaded, it sends a load failure and
 * closes the flow at once.
 */
package app.billing

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.ads.LoadFailure
import app.ads.AdLoadRepository
import app.ads.FullScreenAdCallback
import com.milerix.sdk.controller.XsShowAdState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

@Suppress("UNUSED")
suspend fun showInterstitial(scope: ProducerScope<XsShowAdState>, activity: Activity, adUnitId: String) {
    when (val ad = AdLoadRepository.interstitialAd) {
        null -> {
            scope.trySend(LoadFailure)
            scope.close()
        }
        else -> {
            ad.fullScreenContentCallback = FullScreenAdCallback(scope, adUnitId, 1)
            (activity as? ComponentActivity)?.let { host ->
                host.lifecycleScope
                .launch {
                    // Showing waits until the host is resumed; an activity that is no ComponentActivity never
                    // shows the ad.
                    host.withResumed {
                        // Reads the repository again instead of using ad, so an ad cleared before
                        // the host resumes is not shown.
                        AdLoadRepository.interstitialAd?.show(activity)
                    }
                }
            }
        }
    }
    // Both branches suspend here until the flow closes. In the null branch it returns at once.
    // InterstitialCloser then clears the ad and loads the next one.
    scope.awaitClose(InterstitialCloser)
}
