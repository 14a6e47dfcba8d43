/*
 * Turns an AdListener's load outcome into a resumed coroutine: a failed load resumes the waiting
 * continuation with LoadFailure, and a loaded ad resumes it with LoadSuccess. The kind passed in
 * only decides whether the failure message is logged.
 */
package app.ads

import com.milerix.sdk.controller.XsShowAdState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume


import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import app.logging.Logger

class NativeAdListener(
    val continuation: CancellableContinuation<XsShowAdState>,
    val kind: Int,
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Every kind dispatches LoadFailure. Only kinds other than KIND_PLAIN log the error
        // message first.
        when (kind) {
            KIND_PLAIN -> continuation.resume(LoadFailure)
            else -> {
                Logger.d(
                    "loadNativeAd Error: " + adError.message
                )
                continuation.resume(LoadFailure)
            }
        }
    }

    override fun onAdLoaded() {
        // Success is dispatched identically for every kind.
        when (kind) {
            KIND_PLAIN -> continuation.resume(LoadSuccess)
            else -> continuation.resume(LoadSuccess)
        }
    }

    private companion object {
        /**
         * Only zero is compared, so any other kind value, negatives included, takes the logging
         * branch.
         */
        const val KIND_PLAIN = 0
    }
}
