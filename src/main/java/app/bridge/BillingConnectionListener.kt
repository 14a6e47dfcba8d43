/*
 * Billing client listener that completes a CompletableDeferred with the connection outcome.
 */
package app.bridge

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes with whether the billing setup succeeded; a disconnect before setup finished counts as
 * a failed setup.
 */
class BillingConnectionListener(private val connection: CompletableDeferred<Boolean>) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only OK completes true; any other response code completes false.
        connection.complete(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
    }

    override fun onBillingServiceDisconnected() {
        // complete is ignored once the deferred has completed, so a disconnect after a successful
        // setup leaves true in place.
        connection.complete(false)
    }
}
