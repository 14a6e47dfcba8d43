package app.ads3

import P8.l_2

import app.ads.LoadFailure
import app.ads.LoadSuccess

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import util.AdDispatcher

class InterstitialLoadListener(
    val continuation: l_2,
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Clearing on failure means AdCache never keeps an older interstitial after a later load
        // fails.
        AdCache.interstitialAd = null
        AdDispatcher.dispatch(continuation, LoadFailure)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // Stored before the dispatch, so AdCache already holds the ad when LoadSuccess is sent.
        AdCache.interstitialAd = ad
        AdDispatcher.dispatch(continuation, LoadSuccess)
    }
}
