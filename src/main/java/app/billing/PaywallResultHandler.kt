/*
 * When a paywall reports a purchase or restore, re-queries purchases through BillingManager on the
 * IO dispatcher; any other result is ignored.
 */
package app.billing

import app.ads.PaywallPurchased
import app.ads.PaywallRestored
import com.milerix.sdk.controller.XsPaywallResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handlePaywallResult(result: XsPaywallResult) {
    if (result is PaywallPurchased || result is PaywallRestored) {
        withContext(Dispatchers.IO) {
            BillingManager.queryPurchases()
        }
    }
}
