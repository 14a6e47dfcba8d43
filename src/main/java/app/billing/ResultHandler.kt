/*
 * Adapts Adapty and Play Billing result callbacks to a CompletableDeferred, so one handler
 * instance can serve either interface. Adapty results complete the target with the success value,
 * or with null after logging an error. Purchase queries complete a Boolean target. The kind value
 * only changes which log message is written. Because the casts to T and Boolean are unchecked, a
 * kind or T that does not match the callback shows up only where the deferred's value is used.
 */
package app.billing

import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

import app.logging.Logger
import kotlinx.coroutines.CompletableDeferred

@Suppress("UNCHECKED_CAST")
class ResultHandler<T>(
    val target: CompletableDeferred<T>,
    val kind: Int,
) : ResultCallback<T>, PurchasesResponseListener {

    // Completes the target with true only for a successful query that returned purchases.
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        // Both branches complete identically, so kind has no effect on this path.
        when (kind) {
            KIND_YEARLY_QUERY -> (target as CompletableDeferred<Boolean>).complete(
                billingResult.responseCode == 0 && purchases.isNotEmpty()
            )
            else -> (target as CompletableDeferred<Boolean>).complete(
                billingResult.responseCode == 0 && purchases.isNotEmpty()
            )
        }
    }

    override fun onResult(result: AdaptyResult<T>) {
        val payload: Any = result
        when (kind) {
            KIND_PAYWALL_FETCH -> {
                val value = if (payload is AdaptyResult.Success<*>) {
                    payload.value
                } else {
                    // A result that is neither Success nor Error returns without completing, which
                    // leaves the target pending.
                    if (payload !is AdaptyResult.Error) return
                    Logger.d("XsPaywall error: " + payload.error.message)
                    null
                }
                // Completes with the success value, or with null after an error; once the deferred
                // is done, complete ignores later calls.
                target.complete(value as T)
            }
            KIND_VIEW_CONFIG -> {
                val value = if (payload is AdaptyResult.Success<*>) {
                    payload.value
                } else {
                    if (payload !is AdaptyResult.Error) return
                    Logger.d("XsPaywall viewConfiguration error: " + payload.error.message)
                    null
                }
                target.complete(value as T)
            }
            else -> {
                val value = if (payload is AdaptyResult.Success<*>) {
                    payload.value
                } else {
                    if (payload !is AdaptyResult.Error) return
                    Logger.d("XsPaywall default error: " + payload.error.message)
                    null
                }
                target.complete(value as T)
            }
        }
    }

    /**
     * Kind values; any other number falls into the else branches.
     */
    private companion object {
        const val KIND_PAYWALL_FETCH = 0
        const val KIND_VIEW_CONFIG = 1
        const val KIND_YEARLY_QUERY = 2
    }
}
