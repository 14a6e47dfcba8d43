/*
 * Queries Google Play product details for the given params through the shared BillingManager
 * client's suspending queryProductDetails extension and returns the raw result.
 */
package app.billing

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

class ProductDetailsFlow(
    private val params: QueryProductDetailsParams,
) {
   suspend operator fun invoke(): ProductDetailsResult {
       return BillingManager
           .billingClient
           .value
           .queryProductDetails(params)
   }
}
