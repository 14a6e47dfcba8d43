/*
 * Builds a Google Play BillingClient on the application context, allowing pending one-time
 * purchases and sending purchase updates to BillingManager.lock as its listener.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.milerix.sdk.XsApplication

object BillingClientFactory : () -> BillingClient {
    override fun invoke(): BillingClient =
        BillingClient.newBuilder(XsApplication.appContext)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener(BillingManager.lock)
            .build()
}
