package com.milerix.sdk.view

import util.AdDispatcher

import databinding.NativeAdLayoutBinding
import databinding.XsNativeAdViewBinding

import tasks.ShowNativeAdRoutine

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd

import ads.NativeVideoCallbacks
import ads.XsNativeAdObserver

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import views.ViewBinder

import res.XsNativeAdStyleable

/**
 * Hosts a native ad inside a FrameLayout. The first init inflates a fixed layout and checks its
 * required children. The second init reads XML attributes and may swap in a loading view.
 * applyAttributes can override the stored ids at runtime, populateNativeAdView binds a NativeAd
 * into a parent binding, and showNativeAd launches ShowNativeAdRoutine on the caller's lifecycle
 * scope.
 */
@Keep
class XsNativeAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Assigned in the first init block, which runs before the property initializers and the second
     * init because Kotlin runs them in declaration order; the second init relies on binding.root
     * already existing.
     */
    lateinit var binding: XsNativeAdViewBinding

    init {
        // Inflated with attachToRoot false so inflate returns the inflated root itself rather than
        // this; it is then attached by hand on the next line.
        val view = LayoutInflater.from(context).inflate(2131558542, this, false)
        addView(view)
        // A missing container fails construction at once with the resource name in the message
        // instead of failing later on a null view.
        val container = ViewBinder.findChildView<View>(2131362258, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362258)
            )
        // the loading container must contain all of its child views
        val missingId = when {
            ViewBinder.findChildView<View>(2131362536, container) == null -> 2131362536
            ViewBinder.findChildView<View>(2131362537, container) == null -> 2131362537
            ViewBinder.findChildView<View>(2131362538, container) == null -> 2131362538
            ViewBinder.findChildView<TextView>(2131362540, container) == null -> 2131362540
            else -> null
        }
        if (missingId != null) {
            throw NullPointerException(
                "Missing required view with ID: " + container.resources.getResourceName(missingId)
            )
        }
        // This cast only checks the type; construction throws ClassCastException if the container
        // is not a ConstraintLayout.
        container as ConstraintLayout
        // binding.root is this inflated FrameLayout, and it is the view whose children are
        // replaced by a loading layout.
        binding = XsNativeAdViewBinding(view as FrameLayout)
    }

    var isDestroyed = false
    private val isShowAdCalled = AtomicBoolean(false)
    var isLoadAdFirstTime = AtomicBoolean(false)
    var currentNativeAd: NativeAd? = null
    /**
     * -1 means "not set" for every id field below, matching the default passed to getResourceId;
     * populateNativeAdView treats adCustomLayoutId != -1 as the switch to the custom layout.
     */
    private var adCustomLayoutId: Int = -1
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
    var lifecycle: Lifecycle? = null
    /**
     * Created during property initialization, so it receives this before the second init has read
     * attributes or attached the loading view.
     */
    val observer = XsNativeAdObserver(this)

    init {
        // Attributes must be read first so that a loading layout given in XML is known to the
        // check below.
        if (attrs != null) initAttr(attrs)
        // init layout loading
        if (adLoadingLayoutId != -1) {
            // The inflated children are dropped, and the loading view is inflated with a null
            // parent, so its root layout_ attributes are ignored and it takes the FrameLayout's
            // default params.
            binding.root.removeAllViews()
            binding.root.addView(
                LayoutInflater.from(context).inflate(adLoadingLayoutId, null, false)
            )
        }
        // Runs last in construction, after the attributes and any loading view are in place.
        AdDispatcher.attachTo(this)
    }

    /**
     * use this method to override default values of layout
     * or use layout from main app or activity (eg: custom layout)
     */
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
        // The custom layout and the five required asset ids are always overwritten. Each optional
        // id is replaced only when it is non-null, so values from XML survive a null argument.
        // populateNativeAdView reads these fields when it runs, so this must be called before it.
        adCustomLayoutId = customLayoutId
        // The swap happens immediately and replaces whatever binding.root currently holds,
        // including a loading view added during construction.
        if (loadingLayoutId != null) {
            adLoadingLayoutId = loadingLayoutId
            binding.root.removeAllViews()
            binding.root.addView(
                LayoutInflater.from(binding.root.context).inflate(adLoadingLayoutId, null, false)
            )
        }
        adMediaViewId = mediaViewId
        adHeadlineViewId = headlineViewId
        adBodyViewId = bodyViewId
        adCallToActionViewId = callToActionViewId
        adIconViewId = iconViewId
        if (priceViewId != null) adPriceViewId = priceViewId
        if (ratingViewId != null) adStarRatingViewId = ratingViewId
        if (storeViewId != null) adStoreViewId = storeViewId
        if (advertiserId != null) advertiserViewId = advertiserId
    }

    /**
     * The indexes are positions in the attribute array given to obtainStyledAttributes, so they
     * must follow that array's order. Any attribute absent from XML yields -1.
     */
    private fun initAttr(attrs: AttributeSet) {
        val arr = context.obtainStyledAttributes(
            attrs, XsNativeAdStyleable.nativeAdView
        )
        adCustomLayoutId = arr.getResourceId(2, -1)
        adLoadingLayoutId = arr.getResourceId(5, -1)
        adMediaViewId = arr.getResourceId(6, -1)
        adHeadlineViewId = arr.getResourceId(3, -1)
        adBodyViewId = arr.getResourceId(0, -1)
        adCallToActionViewId = arr.getResourceId(1, -1)
        adIconViewId = arr.getResourceId(4, -1)
        adPriceViewId = arr.getResourceId(7, -1)
        adStarRatingViewId = arr.getResourceId(8, -1)
        adStoreViewId = arr.getResourceId(9, -1)
        advertiserViewId = arr.getResourceId(10, -1)
        // The TypedArray must be recycled only after every read above, since it cannot be used
        // once recycled.
        arr.recycle()
    }

    /**
     * Returns true only when the whole view is on screen and unclipped. Example: measured 300x250
     * but scrolled so the visible rect is 300x125, so the heights differ and the result is false.
     * isShown also requires this view and all its ancestors to be visible.
     */
    fun isReallyVisible(): Boolean {
        val rect = Rect()
        val isResultVisibleLocal: Boolean =
            this.getGlobalVisibleRect(rect) && rect.height() > 0 && rect.width() > 0
        // Computed even when getGlobalVisibleRect returns false; the result is then false anyway
        // through isResultVisibleLocal.
        val widthLocal: Int = rect.right - rect.left
        val heightLocal: Int = rect.bottom - rect.top
        val allViewsReallyVisible: Boolean =
            this.measuredHeight == heightLocal && this.measuredWidth == widthLocal && isResultVisibleLocal && isShown
        return allViewsReallyVisible
    }

    /**
     * Picks the custom layout when adCustomLayoutId is set, otherwise the default layout after
     * checking that all nine asset views exist. It puts the chosen layout into
     * layoutParentBinding.root, registers and fills each asset view there, and then hands the ad
     * to that root.
     */
    fun populateNativeAdView(nativeAd: NativeAd, layoutParentBinding: NativeAdLayoutBinding) {
        val isCustomLayout = adCustomLayoutId != -1
        val nativeAdView = if (isCustomLayout) {
            LayoutInflater.from(context).inflate(adCustomLayoutId, null, false)
        } else {
            val defaultView = LayoutInflater.from(context).inflate(2131558533, null, false)
            // the default layout must contain every asset view
            val missingId = when {
                ViewBinder.findChildView<TextView>(com.milerix.sdk.R.id.ad_advertiser, defaultView) == null ->
                    com.milerix.sdk.R.id.ad_advertiser
                ViewBinder.findChildView<ImageView>(com.milerix.sdk.R.id.ad_app_icon, defaultView) == null ->
                    com.milerix.sdk.R.id.ad_app_icon
                ViewBinder.findChildView<TextView>(com.milerix.sdk.R.id.ad_body, defaultView) == null ->
                    com.milerix.sdk.R.id.ad_body
                ViewBinder.findChildView<TextView>(com.milerix.sdk.R.id.ad_call_to_action, defaultView) == null ->
                    com.milerix.sdk.R.id.ad_call_to_action
                ViewBinder.findChildView<TextView>(com.milerix.sdk.R.id.ad_headline, defaultView) == null ->
                    com.milerix.sdk.R.id.ad_headline
                ViewBinder.findChildView<MediaView>(com.milerix.sdk.R.id.ad_media, defaultView) == null ->
                    com.milerix.sdk.R.id.ad_media
                ViewBinder.findChildView<TextView>(com.milerix.sdk.R.id.ad_price, defaultView) == null ->
                    com.milerix.sdk.R.id.ad_price
                ViewBinder.findChildView<RatingBar>(com.milerix.sdk.R.id.ad_stars, defaultView) == null ->
                    com.milerix.sdk.R.id.ad_stars
                ViewBinder.findChildView<TextView>(com.milerix.sdk.R.id.ad_store, defaultView) == null ->
                    com.milerix.sdk.R.id.ad_store
                else -> null
            }
            if (missingId != null) {
                throw NullPointerException(
                    "Missing required view with ID: " + defaultView.resources.getResourceName(missingId)
                )
            }
            // Throws ClassCastException if the default layout's root is not a LinearLayout.
            defaultView as LinearLayout
        }
        val adView = layoutParentBinding.root
        // Clearing first keeps repeated calls from stacking one layout on another.
        adView.removeAllViews()
        adView.addView(nativeAdView)
        // For custom layouts, adMediaViewId names a container and the MediaView is looked up
        // inside it by a fixed id. If that id is still -1 or the container is absent, findViewById
        // returns null and the !! throws.
        val mediaView: MediaView? = if (isCustomLayout) {
            val frameMediaView: FrameLayout = nativeAdView.findViewById<FrameLayout>(adMediaViewId)!!
            // media view inside the custom media container
            frameMediaView.findViewById(2131362764)
        } else {
            nativeAdView.findViewById(com.milerix.sdk.R.id.ad_media)
        }
        // For a custom layout, an id left at -1 gives a null view, so that asset is skipped by
        // every ?. call below.
        val headlineView: TextView? =
            nativeAdView.findViewById(if (isCustomLayout) adHeadlineViewId else com.milerix.sdk.R.id.ad_headline)
        val bodyView: TextView? =
            nativeAdView.findViewById(if (isCustomLayout) adBodyViewId else com.milerix.sdk.R.id.ad_body)
        val callToActionView: TextView? =
            nativeAdView.findViewById(if (isCustomLayout) adCallToActionViewId else com.milerix.sdk.R.id.ad_call_to_action)
        val iconView: ImageView? =
            nativeAdView.findViewById(if (isCustomLayout) adIconViewId else com.milerix.sdk.R.id.ad_app_icon)
        val priceView: TextView? =
            nativeAdView.findViewById(if (isCustomLayout) adPriceViewId else com.milerix.sdk.R.id.ad_price)
        val starRatingView: RatingBar? =
            nativeAdView.findViewById(if (isCustomLayout) adStarRatingViewId else com.milerix.sdk.R.id.ad_stars)
        val storeView: TextView? =
            nativeAdView.findViewById(if (isCustomLayout) adStoreViewId else com.milerix.sdk.R.id.ad_store)
        val advertiserView: TextView? =
            nativeAdView.findViewById(if (isCustomLayout) advertiserViewId else com.milerix.sdk.R.id.ad_advertiser)
        // Register the view used for each individual asset.
        adView.mediaView = mediaView
        // All asset views are registered on adView before any text is set and before setNativeAd
        // is called.
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.callToActionView = callToActionView
        adView.iconView = iconView
        adView.priceView = priceView
        adView.starRatingView = starRatingView
        adView.storeView = storeView
        adView.advertiserView = advertiserView
        // Populate the Native Ad view.
        headlineView?.text = nativeAd.headline ?: ""

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        nativeAd.mediaContent?.let { mediaContent ->
            mediaView?.let { mediaView -> mediaView.mediaContent = mediaContent }
        }

        bodyView?.apply {
            // The flag is true only when the asset is null. The text below is still set, to an
            // empty string in that case.
            AdDispatcher.setHidden(this, nativeAd.body == null)
        }
        bodyView?.text = nativeAd.body ?: ""

        callToActionView?.apply {
            AdDispatcher.setHidden(this, nativeAd.callToAction == null)
        }
        callToActionView?.text = nativeAd.callToAction ?: ""


        // The icon uses visibility directly; GONE also removes it from the layout, unlike
        // INVISIBLE.
        iconView?.visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE
        iconView?.setImageDrawable(nativeAd.icon?.drawable)

        priceView?.apply {
            AdDispatcher.setHidden(this, nativeAd.price == null)
        }
        priceView?.text = nativeAd.price ?: ""
        storeView?.apply {
            AdDispatcher.setHidden(this, nativeAd.store == null)
        }
        storeView?.text = nativeAd.store ?: ""
        starRatingView?.apply {
            AdDispatcher.setHidden(this, nativeAd.starRating == null)
        }
        // starRating is a Double narrowed to Float; when it is null, the bar keeps the rating it
        // was inflated with.
        nativeAd.starRating?.let { starRating ->
            starRatingView?.let { starRatingView -> starRatingView.rating = starRating.toFloat() }
        }
        advertiserView?.apply {
            AdDispatcher.setHidden(this, nativeAd.advertiser == null)
        }
        advertiserView?.text = nativeAd.advertiser ?: ""
        // This method tells the Google Mobile Ads SDK that you have finished populating
        // your native ad view with this native ad.
        adView.setNativeAd(nativeAd)

        val mediaContent = nativeAd.mediaContent
        val vc: VideoController? = mediaContent?.videoController


        // vc comes from mediaContent, so mediaContent cannot be null here and the !! cannot throw.
        // Callbacks are attached only when the content actually has video.
        if (vc != null) {
            // Apply a video lifecycle event callback to the video controller.
            if (mediaContent!!.hasVideoContent()) vc.videoLifecycleCallbacks = NativeVideoCallbacks()
        }
    }

    /**
     * The flag is set before launching and is never cleared in this class, so after the first call
     * any later call on the same instance does nothing. The routine runs in the owner's
     * lifecycleScope, which cancels it when that owner is destroyed.
     */
    fun showNativeAd(lifecycleOwner: LifecycleOwner, adName: String) {
        if (!isShowAdCalled.get()) {
            isShowAdCalled.set(true)
            val routineShowAd = ShowNativeAdRoutine(
                parentView = this@XsNativeAdView,
                lifecycleOwner = lifecycleOwner,
                adName = adName
            )
            lifecycleOwner.lifecycleScope.launch(block = routineShowAd)
        }
    }
}
