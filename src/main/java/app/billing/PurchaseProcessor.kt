/*
 * Handles a purchase update. A failed response or no purchases emits one PurchaseFailed. Otherwise
 * each purchase is logged and acknowledged in list order.
 */
package app.billing

import app.ads.PurchaseFailed
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import app.logging.Logger

@Suppress("UNUSED")
internal suspend fun processPurchases(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    // An OK response with a null or empty list also counts as a failure.
    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases.isNullOrEmpty()) {
        billingResult.responseCode
        billingResult.debugMessage
        BillingManager.emitResult(PurchaseFailed())
        return
    }
    for (purchase in purchases) {
        Logger.d("purchase in list : $purchase")
        // Each acknowledgement suspends before the next purchase is handled, so they run one after
        // another.
        BillingManager.acknowledgePurchase(purchase)
    }
}
