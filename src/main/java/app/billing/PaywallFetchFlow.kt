/*
 * Fetches a paywall for a placement and locale from Adapty, then gets its localized view
 * configuration, and emits that configuration or null to the caller's collector. Each
 * callback-based SDK call is bridged by handing a CompletableDeferred to ResultHandler and
 * awaiting it, so the steps run strictly one after another.
 */
package app.billing

import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.ui.AdaptyUI
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

class PaywallFetchFlow(
    private val placementId: String,
    private val locale: String,
) {
    suspend operator fun invoke(
        collector: FlowCollector<AdaptyUI.LocalizedViewConfiguration?>,
    ) {
        val paywallDeferred = CompletableDeferred<AdaptyPaywall?>()
        Adapty.getPaywallForDefaultAudience(
            placementId = placementId,
            locale = locale,
            callback = ResultHandler(paywallDeferred, 0)
        )
        var cachedPaywall = paywallDeferred.await()
        if (
            cachedPaywall == null
            || !cachedPaywall.hasViewConfiguration()
        ) {
            // Request the paywall once more when it is missing or has no view configuration.
            val retryDeferred = CompletableDeferred<AdaptyPaywall?>()
            Adapty.getPaywallForDefaultAudience(
                placementId = placementId,
                locale = locale,
                callback = ResultHandler(retryDeferred, 4)
            )
            cachedPaywall = retryDeferred.await()
            // Only a null second result stops here. A paywall that still has no view configuration
            // goes on to the configuration request below.
            if (cachedPaywall == null) {
                collector.emit(null)
                return
            }
        }

        val configDeferred = CompletableDeferred<AdaptyUI.LocalizedViewConfiguration?>()
        AdaptyUI.getViewConfiguration(
            cachedPaywall,
            callback = ResultHandler(configDeferred, 1)
        )
        val paywallConfig = configDeferred.await()
        // The show is logged before emitting, even when paywallConfig is null, so a missing
        // configuration still counts as a shown paywall.
        Adapty.logShowPaywall(cachedPaywall)
        collector.emit(paywallConfig)
    }
}
