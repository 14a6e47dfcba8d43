package app.ads3

import P8.r_2

import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

import logging.Logger

class ResultHandler(
    val target: r_2,
    val kind: Int,
) : ResultCallback<Any>, PurchasesResponseListener {

    // Completes the target with true only for a successful query that returned purchases.
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: List<Purchase?>
    ) {
        when (kind) {
            // Response code 0 is BillingResponseCode.OK. Every kind yields the same value here.
            KIND_YEARLY_QUERY -> target.V(
                billingResult.responseCode == 0 && purchases.isNotEmpty()
            )
            else -> target.V(
                billingResult.responseCode == 0 && purchases.isNotEmpty()
            )
        }
    }

    override fun onResult(result: Any) {
        // The cast throws ClassCastException for anything that is not an AdaptyResult, so only
        // Adapty callbacks may be routed here.
        val payload: Any = result as AdaptyResult<*>
        when (kind) {
            KIND_PAYWALL_FETCH -> {
                val value = if (payload is AdaptyResult.Success<*>) {
                    payload.value
                } else {
                    // A result that is neither Success nor Error returns without completing the
                    // target. An Error logs its message and completes the target with null.
                    if (payload !is AdaptyResult.Error) return
                    Logger.log("XsPaywall error: " + payload.error.message)
                    null
                }
                target.V(value)
            }
            KIND_VIEW_CONFIG -> {
                val value = if (payload is AdaptyResult.Success<*>) {
                    payload.value
                } else {
                    if (payload !is AdaptyResult.Error) return
                    Logger.log("XsPaywall viewConfiguration error: " + payload.error.message)
                    null
                }
                target.V(value)
            }
            else -> {
                // Any kind other than 0 or 1, including KIND_YEARLY_QUERY, takes this branch.
                val value = if (payload is AdaptyResult.Success<*>) {
                    payload.value
                } else {
                    if (payload !is AdaptyResult.Error) return
                    Logger.log("XsPaywall default error: " + payload.error.message)
                    null
                }
                target.V(value)
            }
        }
    }

    /**
     * The kind is fixed at construction and selects both the branch and the log prefix.
     */
    private companion object {
        const val KIND_PAYWALL_FETCH = 0
        const val KIND_VIEW_CONFIG = 1
        const val KIND_YEARLY_QUERY = 2
    }
}
