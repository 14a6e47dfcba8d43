package app.ads3

import P8.l_2

import app.ads.LoadFailure
import app.ads.LoadSuccess

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import logging.Logger

import util.AdDispatcher

import java.util.Date

class AppOpenLoadListener(
    val continuation: l_2,
) : AppOpenAd.AppOpenAdLoadCallback() {

    /**
     * A failure leaves the cached app-open ad and its load time unchanged.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdDispatcher.dispatch(continuation, LoadFailure)
        Logger.log("onAdFailedToLoad: " + loadAdError.message)
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        AdCache.appOpenAd = ad
        // The load time is in epoch milliseconds and is recorded before LoadSuccess is dispatched.
        AdCache.appOpenLoadTime = Date().time
        AdDispatcher.dispatch(continuation, LoadSuccess)
        Logger.log("OpenAd: onAdLoaded")
    }
}
