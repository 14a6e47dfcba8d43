/*
 * Loads one native ad through the Google Mobile Ads AdLoader and suspends until an XsShowAdState
 * comes back. The caller's listener receives the loaded NativeAd, while the load outcome reaches
 * the coroutine through a NativeAdListener that wraps the continuation. Every instance queues on
 * the shared AdLoadRepository.mutex, which stays locked for the whole wait and not just for the
 * start of the load.
 */
package app.billing

import android.content.Context
import app.ads.AdLoadRepository
import app.ads.NativeAdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.milerix.sdk.controller.XsShowAdState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class NativeAdShowFlow(
    private val appContext: Context,
    private val adListener:  NativeAd.OnNativeAdLoadedListener,
) {
    // Native ad loads are serialized through the shared mutex and started on the main thread.
    suspend operator fun invoke(): XsShowAdState =
        AdLoadRepository.mutex.withLock {
            withContext(Dispatchers.Main) {
                // The continuation is handed to NativeAdListener, so invoke returns only once that
                // listener resumes it. If the caller is cancelled, the suspension ends and
                // withLock still releases the mutex.
                suspendCancellableCoroutine<XsShowAdState> { continuation ->
                    val ad = AdLoader
                        .Builder(
                            appContext.applicationContext,
                            "ca-app-pub-0000000000000000/0000000000"
                        )
                        .forNativeAd(adListener)
                        .withAdListener(
                            NativeAdListener(
                                continuation,
                                1
                            )
                        ).withNativeAdOptions(
                            NativeAdOptions.Builder()
                                .setRequestMultipleImages(false)
                                .setVideoOptions(
                                    VideoOptions.Builder()
                                        .setStartMuted(true)
                                        .build()
                                )
                                .setAdChoicesPlacement(1)
                                .build()
                        )
                        .build()
                    // The request adds no targeting of its own. Image and video behaviour come
                    // only from the NativeAdOptions built above.
                    ad.loadAd(
                        AdRequest.Builder().build()
                    )
                }
            }
        }
}
