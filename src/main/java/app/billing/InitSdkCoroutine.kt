/*
 * Suspending entry point that starts loading the next interstitial ad.
 */
package app.billing

import app.ads.AdLoadRepository

suspend fun initSdkCoroutine() {
    AdLoadRepository.loadInterAd()
}
