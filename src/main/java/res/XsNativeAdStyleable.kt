/*
 * Gives the app's code a single name for the SDK's native ad attribute array.
 */
package res

import com.milerix.sdk.R

object XsNativeAdStyleable {
    /** The native ad views share one set of attributes, indexed 0 body .. 10 advertiser. */
    val nativeAdView: IntArray = R.styleable.XsNativeAdFullView
}
