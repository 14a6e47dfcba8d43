/*
 * Decides whether a scene's native ad slot shows, then loads an ad into it off the main thread.
 * The view is tied to the owner's lifecycle before anything else, so even a hidden slot follows
 * that lifecycle.
 */
package tasks

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ads.NativeAdViewListener
import app.ads.loadRecallFlags
import app.billing.NativeAdShowFlow
import app.util.AdDispatcher
import com.milerix.sdk.controller.XsManagerProvider
import com.milerix.sdk.view.XsNativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Loads the medium native ad of a scene into its view: the scene's switch and AdMob's availability
 * decide whether the slot shows, as loadNativeAd does for the large view.
 */
class ShowNativeAdRoutine(
    private val parentView: XsNativeAdView,
    private val lifecycleOwner: LifecycleOwner,
    private val adName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        parentView.lifecycle = lifecycleOwner.lifecycle
        lifecycleOwner.lifecycle.addObserver(parentView.observer)
        val isRecall = Ref.BooleanRef()
        val isEnable = Ref.BooleanRef()
        loadRecallFlags(adName, isRecall, isEnable)
        // If the scene's switch is off or isAdmobAvailable is false, the slot is hidden and
        // nothing loads.
        if (!isEnable.element || !XsManagerProvider.getInstance().isAdmobAvailable()) {
            AdDispatcher.hideAdView(parentView)
            return
        }
        // The slot is made visible and flagged as a first load on the calling thread, before the
        // switch to IO.
        parentView.visibility = View.VISIBLE
        parentView.isLoadAdFirstTime.set(true)
        // The routine suspends until the show flow returns.
        withContext(Dispatchers.IO) {
            NativeAdShowFlow(parentView.context, NativeAdViewListener(parentView))()
        }
    }
}
