/*
 * Reports whether the current in-app purchases include a given product, after waiting for the
 * billing connection.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

@Suppress("UNUSED")
suspend fun isInAppOwned(productId: String): Boolean {
    val params = QueryPurchasesParams.newBuilder()
        .setProductType(BillingClient.ProductType.INAPP)
    BillingManager.waitForConnection()
    val purchasesResult = BillingManager.billingClient.value.queryPurchasesAsync(params.build())
    // The result of this second query is not used
    val purchases = BillingManager.billingClient.value.queryPurchasesAsync(params.build())
    if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        for (purchase in purchasesResult.purchasesList) {
            // A purchase counts if any of its products matches the id, so a purchase that bundles
            // several products still matches.
            if (purchase.products.contains(productId)) return true
        }
    }
    // A non-OK response and an empty list both reach this line, so a query error reads as not
    // owned.
    return false
}
