/*
 * Visibility rules for native ad views: full and regular slots both start GONE and take no space
 * until shown.
 */
package util

import android.view.View
import com.milerix.sdk.view.XsNativeAdFullView
import com.milerix.sdk.view.XsNativeAdView

object AdDispatcher {
    /**
     * A new native slot stays collapsed until its loader finds the scene enabled and shows it.
     */
    fun register(view: XsNativeAdFullView) {
        view.visibility = View.GONE
    }

    fun attachTo(view: XsNativeAdView) {
        // Same rule as register, for the regular native view.
        view.visibility = View.GONE
    }

    /**
     * An asset the ad lacks keeps its place in the layout, unlike the icon, which is gone.
     */
    fun setHidden(view: View, hidden: Boolean) {
        view.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }
}
