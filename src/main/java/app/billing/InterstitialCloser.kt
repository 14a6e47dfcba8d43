/*
 * Cleanup that runs when an interstitial's flow closes. It drops the used ad and its callback,
 * then preloads another in the application scope.
 */
package app.billing

import app.ads.AdLoadRepository
import com.milerix.sdk.XsApplication
import kotlinx.coroutines.launch
import app.logging.Logger

internal object InterstitialCloser: () -> Unit {
    override fun invoke() {
        Logger.d("Close resource: InterAd")
        AdLoadRepository.interstitialAd?.fullScreenContentCallback = null
        AdLoadRepository.interstitialAd = null
        XsApplication.applicationScope.launch { initSdkCoroutine() }
    }
}
