/*
 * Ad, billing and paywall results are told apart only by type, because none carries data.
 */
package app.ads

import com.milerix.sdk.controller.XsBillingResult
import com.milerix.sdk.controller.XsPaywallResult
import com.milerix.sdk.controller.XsShowAdState

// Ad states: a load (or show) is under way, succeeded or failed.
object LoadStarted : XsShowAdState

object LoadSuccess : XsShowAdState

object LoadFailure : XsShowAdState

// Billing results: only PurchaseSuccess means the purchase went through.
class PurchaseSuccess : XsBillingResult

class PurchaseFailed : XsBillingResult

class ErrorResult : XsBillingResult

class XsError : XsBillingResult

// Paywall results.
class PaywallShown : XsPaywallResult

/**
 * The paywall results are new instances on each send, except PaywallRestored, which is a single
 * object.
 */
class PaywallPurchased : XsPaywallResult

object PaywallRestored : XsPaywallResult

class PaywallError : XsPaywallResult
