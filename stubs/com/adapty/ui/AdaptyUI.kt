// Stand-in for the Adapty SDK (not served): nothing can be bought here; the profile owns nothing and no paywall can be fetched.
package com.adapty.ui

import android.app.Activity
import android.view.View
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.listeners.AdaptyUiEventListener
import com.adapty.ui.listeners.AdaptyUiTimerResolver
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

object AdaptyUI {
    class LocalizedViewConfiguration internal constructor(val paywall: AdaptyPaywall)

    sealed class Action {
        object Close : Action()

        class OpenUrl(val url: String) : Action()

        class Custom(val customId: String) : Action()
    }

    /** Only a paywall that carries a view configuration can be shown. */
    @JvmStatic
    fun getViewConfiguration(paywall: AdaptyPaywall, callback: ResultCallback<LocalizedViewConfiguration>) {
        callback.onResult(
            if (paywall.hasViewConfiguration()) AdaptyResult.Success(LocalizedViewConfiguration(paywall))
            else AdaptyResult.Error(AdaptyError("Paywall ${paywall.placementId} has no view configuration"))
        )
    }

    /** An empty view: there is nothing to buy here. */
    @JvmStatic
    fun getPaywallView(
        activity: Activity,
        viewConfiguration: LocalizedViewConfiguration,
        products: List<AdaptyPaywallProduct>?,
        eventListener: AdaptyUiEventListener,
        timerResolver: AdaptyUiTimerResolver,
    ): View = View(activity)
}
