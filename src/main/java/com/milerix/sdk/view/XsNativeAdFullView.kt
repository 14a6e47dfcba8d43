/*
 * A FrameLayout that shows a full-size native ad. It inflates a base layout, checks that the
 * required children exist, reads optional layout and view IDs from XML attributes and hands itself
 * to AdDispatcher. The IDs can also be replaced later through applyAttributes.
 * populateNativeAdView reads them when it is called, so the IDs must be set before it runs. It
 * then picks either the custom ad layout or the default one, fills each view from a NativeAd and
 * gives the ad to the caller's container. showNativeAd starts loadNativeAd in the owner's
 * lifecycleScope, and only on the first call for each instance.
 */
package com.milerix.sdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.helper.widget.Flow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callbacks.AdLifecycleObserver
import callbacks.VideoCallbacks
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.milerix.sdk.R
import databinding.LayoutParentNativeFullBinding
import databinding.NativeAdFullBinding
import kotlinx.coroutines.launch
import app.ads.loadNativeAd
import util.AdDispatcher
import views.ViewBinder
import java.util.concurrent.atomic.AtomicBoolean

@Keep
class XsNativeAdFullView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Assigned in init only after all required-view checks pass, so it is set whenever
     * construction returns normally.
     */
    lateinit var binding: NativeAdFullBinding
    var currentNativeAd: NativeAd? = null
    var lifecycle: Lifecycle? = null
    var isDestroyed = false

    /**
     * Never reset, so a given view instance triggers ad loading at most once.
     */
    private val isShowAdCalled = AtomicBoolean(false) // Track if showNativeAd is invoked

    // Native Ad Attributes
    private var adCustomLayoutId: Int = -1
    /**
     * Every ID field uses -1 to mean "not configured". When adCustomLayoutId is -1,
     * populateNativeAdView uses the default layout. When adLoadingLayoutId is -1, the base layout
     * keeps its own loading content.
     */
    private var adLoadingLayoutId: Int = -1
    private var adMediaViewId: Int = -1
    private var adHeadlineViewId: Int = -1
    private var adBodyViewId: Int = -1
    private var adCallToActionViewId: Int = -1
    private var adIconViewId: Int = -1
    private var adPriceViewId: Int = -1
    private var adStarRatingViewId: Int = -1
    private var adStoreViewId: Int = -1
    private var advertiserViewId: Int = -1

    /**
     * Created once for each view and given a reference to it; this class never adds it to a
     * Lifecycle itself.
     */
    val observer = AdLifecycleObserver(this)

    init {
        // Inflated with attachToRoot false so the call returns the layout's own root, which the
        // binding below casts to FrameLayout; it is then attached by hand.
        val view = LayoutInflater.from(context).inflate(R.layout.native_ad_full, this, false)
        addView(view)
        // Required views of the inflated layout
        val container = ViewBinder.findChildViewById<View>(2131362258, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362258)
            )
        // Checks run in order and the first missing view wins: if the first and third views are
        // both absent, the error names only the first.
        val missingId = when {
            ViewBinder.findChildViewById<View>(2131362536, container) == null -> 2131362536
            ViewBinder.findChildViewById<View>(2131362537, container) == null -> 2131362537
            ViewBinder.findChildViewById<View>(2131362538, container) == null -> 2131362538
            ViewBinder.findChildViewById<TextView>(2131362540, container) == null -> 2131362540
            else -> -1
        }
        // Fails at construction with the resource name in the message, rather than later when the
        // binding is used.
        if (missingId != -1) {
            throw NullPointerException(
                "Missing required view with ID: " + container.resources.getResourceName(missingId)
            )
        }
        // The cast throws if the layout's root is not a FrameLayout.
        binding = NativeAdFullBinding(view as FrameLayout)

        attrs?.let { initAttr(it) }

        // Replaces whatever the placeholder held; inflating with a null parent means the loading
        // layout's root layout_ attributes are not applied.
        if (adLoadingLayoutId != -1) {
            binding.flNativeAdLoadingContainer.run {
                removeAllViews()
                addView(LayoutInflater.from(context).inflate(adLoadingLayoutId, null))
            }
        }

        // Runs after the binding and attributes are ready, so AdDispatcher receives a fully built
        // view.
        AdDispatcher.register(this)
    }

    @SuppressLint("CustomViewStyleable")
    private fun initAttr(attrs: AttributeSet) {
        // getResourceId returns the -1 default for any attribute not set in XML; recycle releases
        // the TypedArray once all IDs are read.
        context.obtainStyledAttributes(attrs, R.styleable.XsNativeAdFullView).apply {
            adCustomLayoutId = getResourceId(R.styleable.XsNativeAdFullView_adCustomLayoutId, -1)
            adLoadingLayoutId = getResourceId(R.styleable.XsNativeAdFullView_adLoadingLayoutId, -1)
            adMediaViewId = getResourceId(R.styleable.XsNativeAdFullView_adMediaViewId, -1)
            adHeadlineViewId = getResourceId(R.styleable.XsNativeAdFullView_adHeadlineViewId, -1)
            adBodyViewId = getResourceId(R.styleable.XsNativeAdFullView_adBodyViewId, -1)
            adCallToActionViewId = getResourceId(R.styleable.XsNativeAdFullView_adCallToActionViewId, -1)
            adIconViewId = getResourceId(R.styleable.XsNativeAdFullView_adIconViewId, -1)
            adPriceViewId = getResourceId(R.styleable.XsNativeAdFullView_adPriceViewId, -1)
            adStarRatingViewId = getResourceId(R.styleable.XsNativeAdFullView_adStarRatingViewId, -1)
            adStoreViewId = getResourceId(R.styleable.XsNativeAdFullView_adStoreViewId, -1)
            advertiserViewId = getResourceId(R.styleable.XsNativeAdFullView_advertiserViewId, -1)
            recycle()
        }
    }

    /**
     * True only when the whole view is on screen. For example, if the view measures 1080x600 and
     * scrolling leaves 400 rows visible, the rect height is 400, not 600, so the result is false.
     * It also needs a non-empty rect and isShown.
     */
    fun isReallyVisible(): Boolean {
        val rect = Rect()
        val result = getGlobalVisibleRect(rect) && rect.height() > 0 && rect.width() > 0
        val heightVisible = rect.bottom - rect.top == measuredHeight
        val widthVisible = rect.right - rect.left == measuredWidth
        return heightVisible && widthVisible && result && isShown
    }

    /**
     * Builds a fresh ad view on each call and places it inside adBinding.adContainerView, which
     * also receives the asset views and the ad.
     */
    fun populateNativeAdView(nativeAd: NativeAd, adBinding: LayoutParentNativeFullBinding) {
        // Computed once; it picks both the layout to inflate and which set of IDs is used for
        // every lookup below.
        val hasAdCustomLayoutId: Boolean = adCustomLayoutId != -1
        val adView = LayoutInflater.from(context).run {
            // A custom layout is not checked. Any asset view missing from it comes back null, and
            // the ?. calls below skip that field.
            if (hasAdCustomLayoutId) inflate(adCustomLayoutId, null, false)
            else inflate(R.layout.native_ad_full_view, null, false).also { view ->
                // Required views of the default layout
                val missingId = when {
                    // Only these seven views are required. Price, stars, store and advertiser are
                    // optional in the default layout.
                    ViewBinder.findChildViewById<ImageView>(R.id.ad_icon, view) == null -> R.id.ad_icon
                    ViewBinder.findChildViewById<TextView>(2131361877, view) == null -> 2131361877
                    ViewBinder.findChildViewById<TextView>(R.id.ad_body, view) == null -> R.id.ad_body
                    ViewBinder.findChildViewById<Button>(R.id.ad_call_to_action, view) == null -> R.id.ad_call_to_action
                    ViewBinder.findChildViewById<TextView>(R.id.ad_headline, view) == null -> R.id.ad_headline
                    ViewBinder.findChildViewById<MediaView>(R.id.ad_media_view, view) == null -> R.id.ad_media_view
                    ViewBinder.findChildViewById<Flow>(2131362105, view) == null -> 2131362105
                    else -> -1
                }
                if (missingId != -1) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
            }
        }
        // Removing old children first keeps repeated calls from stacking ad views in the
        // container.
        adBinding.adContainerView.run {
            removeAllViews()
            addView(adView)
        }
        val nativeAdView = adBinding.adContainerView

        val headlineView = adView.findViewById<TextView>(
            if (hasAdCustomLayoutId) adHeadlineViewId
            else R.id.ad_headline
        )

        val mediaView = if (hasAdCustomLayoutId) {
            // In a custom layout, adMediaViewId must name a FrameLayout that exists, or !! throws.
            // The MediaView is then found by a fixed ID inside it, not by adMediaViewId itself.
            adView.findViewById<FrameLayout>(adMediaViewId)!!.findViewById<MediaView>(2131362764)
        } else {
            adView.findViewById<MediaView>(R.id.ad_media_view)
        }

        val bodyView = adView.findViewById<TextView>(
            if (hasAdCustomLayoutId) adBodyViewId
            else R.id.ad_body
        )

        val callToActionView = adView.findViewById<TextView>(
            if (hasAdCustomLayoutId) adCallToActionViewId
            else R.id.ad_call_to_action
        )

        val iconView = adView.findViewById<ImageView>(
            if (hasAdCustomLayoutId) adIconViewId
            else R.id.ad_icon
        )

        // In a custom layout, an optional ID left at -1 makes findViewById return null, so the
        // price is simply not shown or bound.
        val priceView = adView.findViewById<TextView>(
            if (hasAdCustomLayoutId) adPriceViewId
            else R.id.ad_price
        )

        val starRatingView = adView.findViewById<RatingBar>(
            if (hasAdCustomLayoutId) adStarRatingViewId
            else R.id.ad_stars
        )

        val storeView = adView.findViewById<TextView>(
            if (hasAdCustomLayoutId) adStoreViewId
            else R.id.ad_store
        )

        val advertiserView = adView.findViewById<TextView>(
            if (hasAdCustomLayoutId) advertiserViewId
            else R.id.ad_advertiser
        )

        // All asset views are assigned to the container before setNativeAd is called.
        nativeAdView.headlineView = headlineView
        nativeAdView.mediaView = mediaView
        nativeAdView.bodyView = bodyView
        nativeAdView.callToActionView = callToActionView
        nativeAdView.iconView = iconView
        nativeAdView.priceView = priceView
        nativeAdView.starRatingView = starRatingView
        nativeAdView.storeView = storeView
        nativeAdView.advertiserView = advertiserView

        // A null headline shows as empty text instead of a null CharSequence.
        headlineView?.text = nativeAd.headline ?: ""

        nativeAd.mediaContent?.let { mediaView?.setMediaContent(it) }

        // Each optional text field follows the same pattern: whether the value is null goes to
        // AdDispatcher.setHidden, then the text is set with an "" fallback.
        bodyView?.let { AdDispatcher.setHidden(it, nativeAd.body == null) }
        bodyView?.text = nativeAd.body ?: ""

        callToActionView?.let { AdDispatcher.setHidden(it, nativeAd.callToAction == null) }
        callToActionView?.text = nativeAd.callToAction ?: ""

        // The icon sets its visibility directly instead of going through setHidden.
        iconView?.visibility = if (nativeAd.icon == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        iconView?.setImageDrawable(nativeAd.icon?.drawable)

        priceView?.let { AdDispatcher.setHidden(it, nativeAd.price == null) }
        priceView?.text = nativeAd.price ?: ""

        storeView?.let { AdDispatcher.setHidden(it, nativeAd.store == null) }
        storeView?.text = nativeAd.store ?: ""

        starRatingView?.let { AdDispatcher.setHidden(it, nativeAd.starRating == null) }
        // starRating is a Double and is narrowed to Float. When it is null, the bar's rating is
        // left untouched.
        nativeAd.starRating?.let { starRatingView?.rating = it.toFloat() }

        advertiserView?.let { AdDispatcher.setHidden(it, nativeAd.advertiser == null) }

        advertiserView?.text = nativeAd.advertiser ?: ""

        // Called last, after every asset view has been assigned and filled.
        nativeAdView.setNativeAd(nativeAd)
        val mediaContent = nativeAd.mediaContent
        val vc = mediaContent?.videoController

        // Register video lifecycle callbacks when the ad has video content
        if (vc != null && mediaContent.hasVideoContent()) {
            vc.videoLifecycleCallbacks = VideoCallbacks()
        }
    }

    // Set all required attributes programmatically
    fun applyAttributes(
        customLayoutId: Int,
        loadingLayoutId: Int? = null,
        mediaViewId: Int,
        iconViewId: Int,
        headlineViewId: Int,
        bodyViewId: Int,
        callToActionViewId: Int,
        priceViewId: Int? = null,
        ratingViewId: Int? = null,
        storeViewId: Int? = null,
        advertiserId: Int? = null
    ) {
        // Always overwritten, so passing -1 returns the view to the default layout on the next
        // populateNativeAdView.
        adCustomLayoutId = customLayoutId
        // The loading layout takes effect right away. The other IDs apply only on the next
        // populateNativeAdView call.
        loadingLayoutId?.let {
            adLoadingLayoutId = it
            binding.flNativeAdLoadingContainer.run {
                removeAllViews()
                addView(LayoutInflater.from(context).inflate(adLoadingLayoutId, null))
            }
        }
        adMediaViewId = mediaViewId
        adHeadlineViewId = headlineViewId
        adBodyViewId = bodyViewId
        adCallToActionViewId = callToActionViewId
        adIconViewId = iconViewId
        // A null optional argument keeps any earlier value, such as one read from XML. Required
        // arguments always overwrite.
        priceViewId?.let { adPriceViewId = it }
        ratingViewId?.let { adStarRatingViewId = it }
        storeViewId?.let { adStoreViewId = it }
        advertiserId?.let { advertiserViewId = it }
    }

    /**
     * lifecycleScope cancels the launched load when the owner is destroyed. Later calls do
     * nothing, even with a different adName.
     */
    fun showNativeAd(lifecycleOwner: LifecycleOwner, adName: String) {
        if (!isShowAdCalled.get()) {
            isShowAdCalled.set(true)
            lifecycleOwner.lifecycleScope.launch(
                block = { loadNativeAd(lifecycleOwner, adName) }
            )
        }
    }
}
