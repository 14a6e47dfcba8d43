/*
 * Lifecycle observer that ties a native ad view to its owner.
 */
package ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.milerix.sdk.view.XsNativeAdView

/**
 * Ends the native ad with the screen that shows it; an ad loaded later is destroyed on arrival.
 */
class XsNativeAdObserver(private val view: XsNativeAdView) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // The flag is set first so that an ad arriving after destruction is dropped by
        // NativeAdViewListener.
        view.isDestroyed = true
        view.currentNativeAd?.destroy()
        view.currentNativeAd = null
        // The observer removes itself, so its cleanup runs only once per owner.
        owner.lifecycle.removeObserver(this)
    }
}
