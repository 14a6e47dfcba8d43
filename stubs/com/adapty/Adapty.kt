// Stand-in for the Adapty SDK (not served): nothing can be bought here; the profile owns nothing and no paywall can be fetched.
package com.adapty

import android.content.Context
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

object Adapty {
    private var config: AdaptyConfig? = null

    @JvmStatic
    fun activate(context: Context, config: AdaptyConfig) {
        this.config = config
    }

    /** The local profile: no access level, so the user is unpaid. */
    @JvmStatic
    fun getProfile(callback: ResultCallback<AdaptyProfile>) {
        callback.onResult(
            if (config == null) AdaptyResult.Error(AdaptyError("Adapty is not activated"))
            else AdaptyResult.Success(AdaptyProfile(emptyMap()))
        )
    }

    /** Paywalls come from the Adapty servers, which cannot be reached here. */
    @JvmStatic
    fun getPaywallForDefaultAudience(placementId: String, locale: String?, callback: ResultCallback<AdaptyPaywall>) {
        callback.onResult(AdaptyResult.Error(AdaptyError("No paywall for placement $placementId: the server cannot be reached")))
    }

    /**
     * Records nothing, unlike Adapty, which logs the paywall view for its analytics.
     */
    @JvmStatic
    fun logShowPaywall(paywall: AdaptyPaywall) {
    }
}
