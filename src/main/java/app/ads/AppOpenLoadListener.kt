/*
 * Bridges an app-open ad load callback to a suspended coroutine: a failed load resumes it with
 * LoadFailure, while a successful load first stores the ad in AdLoadRepository and then resumes
 * with LoadSuccess.
 */
package app.ads

import com.milerix.sdk.controller.XsShowAdState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume


import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import app.logging.Logger

import java.util.Date

class AppOpenLoadListener(
    val continuation: CancellableContinuation<XsShowAdState>,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        continuation.resume(LoadFailure)
        Logger.d("onAdFailedToLoad: " + loadAdError.message)
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        AdLoadRepository.appOpenAd = ad
        // Epoch milliseconds, recorded together with the stored ad.
        AdLoadRepository.appOpenLoadTime = Date().time
        continuation.resume(LoadSuccess)
        Logger.d("OpenAd: onAdLoaded")
    }
}
