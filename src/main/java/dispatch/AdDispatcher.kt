/*
 * Prepares banner slots before any ad is known.
 */
package dispatch

import android.view.View
import com.milerix.sdk.view.XsBannerAdView

object AdDispatcher {
    /**
     * A new banner slot stays collapsed until showBannerAd's loader finds its scene enabled and
     * shows it.
     */
    fun attach(banner: XsBannerAdView) {
        // GONE rather than INVISIBLE, so an empty slot takes no space in the layout.
        banner.visibility = View.GONE
    }
}
