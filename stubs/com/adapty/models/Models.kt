// Stand-in for the Adapty SDK (not served): nothing can be bought here; the profile owns nothing and no paywall can be fetched.
package com.adapty.models

class AdaptyConfig private constructor(val apiKey: String) {
    class Builder(private val apiKey: String) {
        fun build() = AdaptyConfig(apiKey)
    }
}

/** accessLevels maps an access level id to whether it is active; empty means unpaid. */
class AdaptyProfile(val accessLevels: Map<String, Boolean>)

class AdaptyPaywall(val placementId: String, private val viewConfiguration: Map<String, Any>?) {
    fun hasViewConfiguration(): Boolean = viewConfiguration != null
}

class AdaptyPaywallProduct(val vendorProductId: String)

class AdaptyPurchasedInfo(val profile: AdaptyProfile)
