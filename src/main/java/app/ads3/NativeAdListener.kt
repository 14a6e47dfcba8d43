package app.ads3

import P8.l_2

import app.ads.LoadFailure
import app.ads.LoadSuccess

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import logging.Logger

import util.AdDispatcher

class NativeAdListener(
    val continuation: l_2,
    val kind: Int,
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Every kind dispatches LoadFailure. Only kinds other than KIND_PLAIN log the error
        // message first.
        when (kind) {
            KIND_PLAIN -> AdDispatcher.dispatch(continuation, LoadFailure)
            else -> {
                Logger.log(
                    "loadNativeAd Error: " + adError.message
                )
                AdDispatcher.dispatch(continuation, LoadFailure)
            }
        }
    }

    override fun onAdLoaded() {
        // Success is dispatched identically for every kind.
        when (kind) {
            KIND_PLAIN -> AdDispatcher.dispatch(continuation, LoadSuccess)
            else -> AdDispatcher.dispatch(continuation, LoadSuccess)
        }
    }

    private companion object {
        const val KIND_PLAIN = 0
    }
}
