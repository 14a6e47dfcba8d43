// Stand-in for the Adapty SDK (not served): nothing can be bought here; the profile owns nothing and no paywall can be fetched.
package com.adapty.ui.listeners

import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.ui.AdaptyUI

/**
 * Only five callbacks here, unlike AdaptyUI's listener, which also reports failed purchases,
 * failed restores and product selection.
 */
interface AdaptyUiEventListener {
    fun onActionPerformed(action: AdaptyUI.Action, context: Context)

    fun onPurchaseSuccess(purchasedInfo: AdaptyPurchasedInfo?, product: AdaptyPaywallProduct, context: Context)

    fun onPurchaseCanceled(product: AdaptyPaywallProduct, context: Context)

    fun onRestoreSuccess(profile: AdaptyProfile, context: Context)

    fun onRenderingError(error: AdaptyError, context: Context)
}

fun interface AdaptyUiTimerResolver {
    fun timerEndAtDate(timerId: String): Long

    companion object {
        /** Timers with no end date set end now. */
        @JvmField
        val DEFAULT = AdaptyUiTimerResolver { System.currentTimeMillis() }
    }
}
