/*
 * Ties a banner ad's lifetime to the screen lifecycle it observes.
 */
package observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.milerix.sdk.view.XsBannerAdView

/**
 * Ends the banner's ad with the screen that shows it.
 */
class BannerAdObserver(private val view: XsBannerAdView) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        view.adView?.destroy()
        // Clearing the field stops a destroyed ad from being used again.
        view.adView = null
        // Removing itself lets the observer and its banner be released along with the lifecycle.
        owner.lifecycle.removeObserver(this)
    }
}
