/*
 * Checks whether the user holds any in-app or subscription purchase by querying both product types
 * on the shared billing client, then stores and returns the combined flag.
 */
package app.billing

import app.settings.AppSettings
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred

class PurchaseHistoryFlow {
    suspend operator fun invoke(): Boolean {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)

        val params1 = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)

        val inAppDeffered = CompletableDeferred<Boolean>()
        val subsAppDeffered = CompletableDeferred<Boolean>()

        BillingManager.billingClient
            .value
            .queryPurchasesAsync(
                params1.build(),
                ResultHandler(subsAppDeffered, 2)
            )

        BillingManager.billingClient
            .value
            .queryPurchasesAsync(
                params.build(),
                ResultHandler(inAppDeffered, 3)
            )

        // Both queries start before either is awaited, so they run at the same time. Because ||
        // short-circuits, the in-app result is never awaited when the subscription result is true.
        val purchaseHistory =
            subsAppDeffered.await() || inAppDeffered.await()
        // Persisted in the shared preferences under "XS_USER_IAP_KEY".
        AppSettings.userIap = purchaseHistory
        return purchaseHistory
    }
}
