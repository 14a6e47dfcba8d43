/*
 * Turns a localized Adapty view configuration into a stream of XsPaywallResult values and forwards
 * that stream to the caller's collector. launchPaywall gets the callbackFlow's producer scope, and
 * only XsPaywallResult items get past the filter. Each of them goes through handlePaywallResult
 * before the collector sees it.
 */
package app.billing

import android.app.Activity
import com.adapty.ui.AdaptyUI
import com.milerix.sdk.controller.XsBillingError
import com.milerix.sdk.controller.XsPaywallResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class PaywallViewFlow(
    private val activity: Activity,
) {
    suspend operator fun invoke(
        collector: FlowCollector<XsPaywallResult>,
        localizedViewConfig: AdaptyUI.LocalizedViewConfiguration?,
    ) {
        // Without a view configuration the paywall cannot be shown, so a failure is emitted instead.
        val paywallResults: Flow<XsPaywallResult> =
            localizedViewConfig?.let {
                callbackFlow<Any> {
                    launchPaywall(
                        this,
                        activity,
                        localizedViewConfig
                    )
                }.filterIsInstance<XsPaywallResult>().onEach { result ->
                    handlePaywallResult(result)
                }
            } ?: flowOf(
                XsBillingError.SHOW_PAYWALL_FAILED.asPaywallError()
            )
        // emitAll keeps invoke suspended for as long as the chosen flow runs, so this call returns
        // only after that flow completes.
        collector.emitAll(paywallResults)
    }
}
