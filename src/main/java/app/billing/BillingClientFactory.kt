package app.billing

import app.ads3.BillingManager
import app.context.ContextProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams

object BillingClientFactory : () -> BillingClient {
    /**
     * Pending purchases are enabled for one-time products only, and purchase updates go to
     * BillingManager.lock.
     */
    override fun invoke(): BillingClient =
        BillingClient.newBuilder(ContextProvider.get())
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener(BillingManager.lock)
            .build()
}
