/*
 * Connects the billing client under a shared mutex. On success it reloads product details and
 * starts update handling. Concurrent callers wait on the mutex, and a caller arriving after a
 * successful connection returns at the connected check.
 */
package app.billing

import app.bridge.BillingConnectionListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.logging.Logger

@Suppress("UNUSED")
internal suspend fun syncPurchases() = BillingManager.mutex.withLock {
    if (BillingManager.connected.get()) return@withLock
    Logger.d("startConnection billing")
    // Completed by the listener with the outcome of the billing setup
    val connection = CompletableDeferred<Boolean>()
    BillingManager.billingClient.value.startConnection(BillingConnectionListener(connection))
    // On a false result nothing is set, so the next call tries to connect again.
    if (connection.await()) {

        // Cleared first so repeated syncs do not duplicate entries. Subscriptions are added before
        // one-time products.
        BillingManager.productDetailsList.apply {
            clear()
            addAll(BillingManager.queryProductDetails(
                BillingManager.subProductIds, true))
            addAll(BillingManager.queryProductDetails(
                BillingManager.purchaseProductIds, false))
        }

        withContext(Dispatchers.IO) {
            // connected becomes true only after the product details are loaded.
            BillingManager.connected.set(true)
            BillingManager.updates()
        }
    }
}
