package app.dispatch

import android.view.LayoutInflater

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.storage.TaskWrapper
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import databinding.UnSdkAdUnifiedLargeBinding
import databinding.UnSdkAdUnifiedMediumBinding

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.milerix.alldocument.presentation.protect.ProtectedFragment
import com.milerix.alldocument.presentation.recent.RecentFragment
import com.milerix.sdk.R
import com.milerix.sdk.view.XsNativeAdFullView
import com.milerix.sdk.view.XsNativeAdView

/**
 * Dispatches to one of several behaviours by kind; target is cast to the type that kind expects,
 * so a mismatched pair fails with ClassCastException at call time.
 */
class TaskDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : SwipeRefreshLayout.OnRefreshListener, ConsentInformation.OnConsentInfoUpdateFailureListener, NativeAd.OnNativeAdLoadedListener {

    override fun onRefresh() {
        val value = target
        // Kind 1 reloads the protected list; every other kind treats target as RecentFragment.
        when (kind) {
            1 -> {
                (value as ProtectedFragment).viewModel.documentProvider.syncDocument()
            }
            else -> {
                (value as RecentFragment).viewModel.documentProvider.syncDocument()
            }
        }
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        val listener = target as TaskWrapper
        listener.updateConsentState(error)
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val value = target
        when (kind) {
            22 -> {
                val nativeAdFullView: XsNativeAdFullView = value as XsNativeAdFullView

                // A destroyed or detached view cannot show the ad, so it is destroyed here rather
                // than left alive.
                if (nativeAdFullView.isDestroyed || nativeAdFullView.context == null) {
                    ad.destroy()
                    return
                }
                // The previous ad is destroyed before being replaced so only one stays alive per
                // view.
                nativeAdFullView.currentNativeAd?.destroy()
                nativeAdFullView.currentNativeAd = ad
                val from = LayoutInflater.from(nativeAdFullView.context)
                // Inflated without a parent and attached by hand below, after the old views are
                // removed, so the container holds just this ad.
                val root: NativeAdView = from.inflate(R.layout.un_sdk_ad_unified_large, null, false) as NativeAdView
                val nativeAdViewBinding = UnSdkAdUnifiedLargeBinding(root)
                nativeAdFullView.populateNativeAdView(ad, nativeAdViewBinding)
                nativeAdFullView.binding.adContainer.removeAllViews()
                nativeAdFullView.binding.adContainer.addView(root)
                return
            }
            else -> {
                // Any kind other than 22 uses the medium layout.
                val adView: XsNativeAdView = value as XsNativeAdView

                if (adView.isDestroyed || adView.context == null) {
                    ad.destroy()
                    return
                }
                adView.currentNativeAd?.destroy()
                adView.currentNativeAd = ad
                val from2 = LayoutInflater.from(adView.context)
                val root2: NativeAdView = from2.inflate(R.layout.un_sdk_ad_unified_medium, null, false) as NativeAdView
                val nativeAdViewBindingSmall = UnSdkAdUnifiedMediumBinding(root2)
                adView.populateNativeAdView(ad, nativeAdViewBindingSmall)
                adView.binding.adContainer.removeAllViews()
                adView.binding.adContainer.addView(root2)
                return
            }
        }
    }
}
