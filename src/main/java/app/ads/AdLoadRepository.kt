/*
 * Turns each Google Mobile Ads load into one suspending call that returns a single XsShowAdState
 * once the SDK's listener answers, and wraps showing an ad in a callback flow that ends when the
 * ad is dismissed or fails. The loaded ads stay in this object's fields, so a cached interstitial
 * or a fresh app-open ad makes the next load return LoadSuccess at once, without a request.
 * isAdAvailable ties the app-open ad to its load time. Every load switches to the main thread
 * before it calls the SDK.
 */
package app.ads

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.billing.AppOpenShowAction
import app.billing.CloseOpenAdAction
import app.billing.showInterstitial
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.milerix.sdk.XsApplication
import com.milerix.sdk.controller.XsShowAdState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Loads and holds the full-screen ads (one app-open ad, one interstitial) and the shared ad state.
 * Every loader answers LoadSuccess or LoadFailure once the SDK calls back.
 */
object AdLoadRepository {
    private const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

    /** An app-open ad is shown only within four hours of its load. */
    private const val OPEN_AD_VALID_MILLIS = 4 * 3600 * 1000L

    /** True while a full-screen ad is on screen. */
    val isAdShowing = AtomicBoolean(false)

    /** True while the app waits for a full-screen ad; screens dim or block meanwhile. */
    val isLoadingAd = MutableStateFlow(false)

    val isLoadingInterAd = MutableStateFlow(false)

    /** Serializes native ad loads. */
    val mutex = Mutex()

    var appOpenAd: AppOpenAd? = null
    /**
     * This is compared with Date().time, so it must hold the epoch milliseconds at which appOpenAd
     * was loaded.
     */
    var appOpenLoadTime = 0L
    var interstitialAd: InterstitialAd? = null

    /**
     * Age is now minus appOpenLoadTime in milliseconds: an ad loaded 3 h 59 min ago gives
     * 14,340,000 < 14,400,000 and is available, while at exactly four hours it is stale.
     */
    fun isAdAvailable(): Boolean =
        appOpenAd != null && Date().time - appOpenLoadTime < OPEN_AD_VALID_MILLIS

    /** A loaded interstitial is kept until shown, so a second load answers at once. */
    suspend fun loadInterAd(context: Context = XsApplication.appContext): XsShowAdState {
        if (interstitialAd != null) return LoadSuccess
        // The SDK load runs on the main thread, and the coroutine stays suspended until the
        // listener resumes cont; cancelling the caller cancels the wait.
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                InterstitialAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), InterstitialLoadListener(cont))
            }
        }
    }

    suspend fun loadOpenAd(): XsShowAdState {
        // A stale app-open ad (four hours or older) is loaded again rather than reused, even
        // though appOpenAd still holds it.
        if (isAdAvailable()) return LoadSuccess
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                AppOpenAd.load(XsApplication.appContext, AD_UNIT_ID, AdRequest.Builder().build(), AppOpenLoadListener(cont))
            }
        }
    }

    suspend fun loadBannerAd(adView: AdView, value: String?): XsShowAdState =
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                adView.adListener = NativeAdListener(cont, 0)
                adView.loadAd(AdRequest.Builder().build())
            }
        }

    fun showOpenAd(activity: Activity): Flow<XsShowAdState> = callbackFlow {
        val ad = appOpenAd
        if (ad == null) {
            // With no ad, the flow emits LoadFailure and closes at once, so awaitClose below
            // returns immediately.
            trySend(LoadFailure)
            close()
        } else {
            // The callback sends the outcome and closes the flow. The show itself waits until the
            // activity is resumed, so the ad is not shown while the screen is paused.
            ad.fullScreenContentCallback = FullScreenAdCallback(this, activity, 2)
            (activity as? ComponentActivity)?.let { host ->
                host.lifecycleScope.launch { host.withResumed(AppOpenShowAction(activity)) }
            }
        }
        // awaitClose keeps the producer alive until the callback closes the flow or the collector
        // cancels, and CloseOpenAdAction runs in either case.
        awaitClose(CloseOpenAdAction)
    }

    fun showInterAd(activity: Activity, adName: String): Flow<XsShowAdState> = callbackFlow {
        showInterstitial(this, activity, adName)
    }
}
