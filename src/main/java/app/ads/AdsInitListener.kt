/*
 * Turns the Mobile Ads SDK's initialization callback into a resumed coroutine. On completion it
 * mutes ad audio, marks the controller's admob state ready and resumes the suspended caller.
 */
package app.ads

import app.logging.Logger

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.milerix.sdk.controller.XsManagerImpl
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AdsInitListener(
    @JvmField val adController: XsManagerImpl,
    @JvmField val continuation: CancellableContinuation<Unit>
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        MobileAds.setAppMuted(true)
        // Set before resuming, so the resumed caller already sees the ready flag.
        adController.admobReady.set(true)
        Logger.d("initAdmob completed")
        continuation.resume(Unit)
    }
}
