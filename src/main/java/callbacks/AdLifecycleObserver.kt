/*
 * When its lifecycle owner is destroyed, it marks the native ad view, frees the view's current ad
 * and then stops observing.
 */
package callbacks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.milerix.sdk.view.XsNativeAdFullView

/**
 * Ends the large native ad with the screen that shows it; an ad loaded later is destroyed on arrival.
 */
class AdLifecycleObserver(private val view: XsNativeAdFullView) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        view.isDestroyed = true
        view.currentNativeAd?.destroy()
        // Dropping the reference keeps the view from pointing at a destroyed ad.
        view.currentNativeAd = null
        owner.lifecycle.removeObserver(this)
    }
}
