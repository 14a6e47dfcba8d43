/*
 * Hand-written ViewBinding classes for the ad layouts, each wrapping a root view that was already
 * inflated. None of them inflates anything itself, and several expose the root under a second
 * name.
 */
package databinding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.NativeAdView

/** Binding of the banner layout; its root is the container the ad goes into. */
class BannerBinding(private val rootView: FrameLayout) : ViewBinding {
    /**
     * bannerContainer is the root itself, not a child view, so ads are added directly into the
     * root.
     */
    val bannerContainer: FrameLayout = rootView

    override fun getRoot(): FrameLayout = rootView
}

/** Binding of native_ad_full; its root holds the loading placeholder, then the ad. */
class NativeAdFullBinding(private val rootView: FrameLayout) : ViewBinding {
    /**
     * This is the same FrameLayout as the root. Clearing it to place the ad also removes the
     * loading placeholder.
     */
    val flNativeAdLoadingContainer: FrameLayout = rootView

    override fun getRoot(): FrameLayout = rootView
}

/** Binding of the medium native view's layout; its root holds the loading placeholder, then the ad. */
class XsNativeAdViewBinding(private val rootView: FrameLayout) : ViewBinding {
    /**
     * Only the root is exposed, so the placeholder and the ad are handled through getRoot.
     */
    override fun getRoot(): FrameLayout = rootView
}

/** The NativeAdView a large native ad is populated into. */
class LayoutParentNativeFullBinding(val adContainerView: NativeAdView) : ViewBinding {
    /**
     * adContainerView is public, whereas the medium binding keeps its root private and reachable
     * only through getRoot.
     */
    override fun getRoot(): NativeAdView = adContainerView
}

/** The NativeAdView a medium native ad is populated into. */
class NativeAdLayoutBinding(private val rootView: NativeAdView) : ViewBinding {
    override fun getRoot(): NativeAdView = rootView
}
