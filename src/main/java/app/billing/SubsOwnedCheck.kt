/*
 * Reports whether the current subscription purchases include a given product, after waiting for
 * the billing connection.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

@Suppress("UNUSED")
suspend fun isSubsOwned(productId: String): Boolean {
    val params = QueryPurchasesParams.newBuilder()
        .setProductType(BillingClient.ProductType.SUBS)
    BillingManager.waitForConnection()
    val purchasesResult = BillingManager.billingClient.value.queryPurchasesAsync(params.build())
    // A non-OK response returns false, the same result as an unowned product.
    if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        for (purchase in purchasesResult.purchasesList) {
            // Matches the id among all products of a purchase.
            if (purchase.products.contains(productId)) return true
        }
    }
    return false
}
