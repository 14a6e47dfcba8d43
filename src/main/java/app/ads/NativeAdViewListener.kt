/*
 * Listener for a loaded native ad. It checks whether the target view has been destroyed, replaces
 * the ad the view held, and swaps the loading placeholder for a freshly built NativeAdView. The
 * full and medium views differ only in the binding and the container they fill.
 */
package app.ads

import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.milerix.sdk.view.XsNativeAdFullView
import com.milerix.sdk.view.XsNativeAdView
import databinding.LayoutParentNativeFullBinding
import databinding.NativeAdLayoutBinding

/**
 * Puts a loaded native ad into its view (the large or the medium one), in place of the loading
 * placeholder.
 */
class NativeAdViewListener(private val view: FrameLayout) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        when (val target = view) {
            is XsNativeAdFullView -> {
                // The screen has ended (XsNativeAdObserver set the flag), so the late ad is
                // destroyed instead of being attached.
                if (target.isDestroyed) {
                    ad.destroy()
                    return
                }
                // The previous ad is destroyed before it is replaced, so each view holds at most
                // one live ad.
                target.currentNativeAd?.destroy()
                target.currentNativeAd = ad
                val root = NativeAdView(target.context)
                target.populateNativeAdView(ad, LayoutParentNativeFullBinding(root))
                // Clearing the container first removes the loading placeholder or an earlier ad
                // view, leaving only the new one.
                target.binding.flNativeAdLoadingContainer.removeAllViews()
                target.binding.flNativeAdLoadingContainer.addView(root)
            }
            is XsNativeAdView -> {
                if (target.isDestroyed) {
                    ad.destroy()
                    return
                }
                // As in the full view, the old ad is released before the new one takes its place.
                target.currentNativeAd?.destroy()
                target.currentNativeAd = ad
                val root = NativeAdView(target.context)
                target.populateNativeAdView(ad, NativeAdLayoutBinding(root))
                // In the medium view, the binding's root is itself the container that gets
                // replaced.
                target.binding.root.removeAllViews()
                target.binding.root.addView(root)
            }
        }
    }
}
