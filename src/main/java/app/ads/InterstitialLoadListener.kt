package app.ads

import com.milerix.sdk.controller.XsShowAdState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume


import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadListener(
    val continuation: CancellableContinuation<XsShowAdState>,
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Clearing on failure means AdLoadRepository never keeps an older interstitial after a later load
        // fails.
        AdLoadRepository.interstitialAd = null
        continuation.resume(LoadFailure)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // Stored before the dispatch, so AdLoadRepository already holds the ad when LoadSuccess is sent.
        AdLoadRepository.interstitialAd = ad
        continuation.resume(LoadSuccess)
    }
}
