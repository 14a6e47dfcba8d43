/*
 * A FrameLayout that inflates the banner layout, checks that the required child views are present,
 * and starts one banner ad load when showBannerAd is called. If a required child is missing,
 * construction throws NullPointerException naming that resource. Otherwise, it creates a
 * BannerAdObserver bound to this view and then registers the view with AdDispatcher. showBannerAd
 * launches loadBannerAd in the caller's lifecycleScope, and an AtomicBoolean stops any later call
 * from starting another load.
 */
package com.milerix.sdk.view

import dispatch.AdDispatcher

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.ads.loadBannerAd

import bindings.ViewLookup

import com.google.android.gms.ads.AdView
import com.milerix.sdk.R

import observers.BannerAdObserver

import databinding.BannerBinding

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

@Keep
class XsBannerAdView : FrameLayout {
    companion object {
        private const val AD_INLINE: String = "inline"

        const val AD_COLLAPSIBLE: String = "collapsible"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    val binding: BannerBinding
    var adView: AdView? = null
    var lifecycle: Lifecycle? = null
    /**
     * Set to true by the first showBannerAd call that gets past the guard and never reset here, so
     * one instance starts at most one load through that method.
     */
    private val isShowAdCalled: AtomicBoolean
    /**
     * Stays -1 until setLoadingLayoutId assigns a layout resource id.
     */
    var adLoadingLayoutId = -1
    val observer: BannerAdObserver

    init {
        // Inflating with attachToRoot false and then calling addView makes the inflated root
        // itself the single child of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.banner, this, false)
            .also(::addView)
        val innerLayout = ViewLookup.findChildViewById(2131362258, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131362258)
            )
        // Every required child view of the inner layout must be present.
        val missingId = when {
            ViewLookup.findChildViewById(2131362536, innerLayout) == null -> 2131362536
            ViewLookup.findChildViewById(2131362538, innerLayout) == null -> 2131362538
            ViewLookup.findChildViewById(2131362539, innerLayout) == null -> 2131362539
            (ViewLookup.findChildViewById(2131362540, innerLayout) as TextView?) == null -> 2131362540
            else -> null
        }
        if (missingId != null) {
            throw NullPointerException(
                "Missing required view with ID: " + innerLayout.resources.getResourceName(missingId)
            )
        }
        innerLayout as ConstraintLayout
        // The binding wraps the inflated root rather than this view; the cast throws
        // ClassCastException if the banner layout root is not a FrameLayout.
        binding = BannerBinding(view as FrameLayout)
        isShowAdCalled = AtomicBoolean(false)
        observer = BannerAdObserver(this)
        // This registration runs last, after every field has been assigned, so AdDispatcher
        // receives a fully constructed view.
        AdDispatcher.attach(this)
    }

    /**
     * Returns the width in dp, truncated toward zero. On API 30 and above it uses the current
     * window bounds, otherwise the display width. For example, 1080 px at density 2.75 gives
     * 392.7, which becomes 392.
     */
    fun getAdWidth(): Int {
        val displayMetrics = resources.displayMetrics

        var adWidthPixels: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics = windowManager.currentWindowMetrics
            adWidthPixels = windowMetrics.bounds.width()
        } else {
            adWidthPixels = displayMetrics.widthPixels
        }

        val density = displayMetrics.density
        val adWidth = (adWidthPixels / density).toInt()

        return adWidth
    }

    fun setLoadingLayoutId(layoutId: Int) {
        adLoadingLayoutId = layoutId
    }

    /**
     * Starts loading the banner ad; only the first call has an effect.
     */
    fun showBannerAd(
        lifecycleOwner: LifecycleOwner,
        adName: String,
    ) {
        // Ignore repeated calls.
        if (isShowAdCalled.get()) {
            return
        }
        isShowAdCalled.set(true)

        // The load coroutine belongs to the owner's lifecycle scope, not to this view, so it
        // follows that owner's lifecycle.
        lifecycleOwner.lifecycleScope.launch(
            block = { loadBannerAd(lifecycleOwner, adName) },
        )
    }
}
