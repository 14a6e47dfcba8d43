/*
 * Forwards the paywall UI's callbacks into the flow's channel. Purchase, restore and cancel
 * outcomes are sent while the paywall stays open. Only the Close action or a rendering error ends
 * the flow. The kind value plays no part in this.
 */
package app.bridge

import android.content.Context
import app.ads.PaywallPurchased
import app.ads.PaywallRestored
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.ui.AdaptyUI
import com.adapty.ui.listeners.AdaptyUiEventListener
import com.milerix.sdk.controller.XsBillingError
import kotlinx.coroutines.channels.ProducerScope

/**
 * Passes the paywall's outcome to the flow that shows it (sending to a producer scope); closing
 * the paywall ends the flow.
 */
class PaywallEventListener(private val scope: ProducerScope<Any>, private val kind: Int) : AdaptyUiEventListener {
    override fun onActionPerformed(action: AdaptyUI.Action, context: Context) {
        // Any action other than Close is ignored here.
        if (action is AdaptyUI.Action.Close) scope.close()
    }

    override fun onPurchaseSuccess(purchasedInfo: AdaptyPurchasedInfo?, product: AdaptyPaywallProduct, context: Context) {
        // A purchase does not close the flow; the paywall stays open until it is closed.
        scope.trySend(PaywallPurchased())
    }

    override fun onPurchaseCanceled(product: AdaptyPaywallProduct, context: Context) {
        // A cancelled purchase is sent as a USER_CANCELED paywall error, and the flow remains
        // open.
        scope.trySend(XsBillingError.USER_CANCELED.asPaywallError())
    }

    override fun onRestoreSuccess(profile: AdaptyProfile, context: Context) {
        scope.trySend(PaywallRestored)
    }

    override fun onRenderingError(error: AdaptyError, context: Context) {
        // A paywall that cannot render is unusable, so the error is sent and the flow closes
        // straight after it.
        scope.trySend(XsBillingError.SHOW_PAYWALL_FAILED.asPaywallError())
        scope.close()
    }
}
