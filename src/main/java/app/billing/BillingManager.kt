/*
 * Wraps the Play Billing client in a singleton, so callers first make sure the client is connected
 * and the product details are loaded, then find a product in productDetailsList by its id. A
 * purchase or subscribe call opens a fresh purchaseChannel, launches the billing flow and suspends
 * on that channel until emitResult sends an error or PurchaseSuccess, for example from
 * acknowledgePurchase. The listener hands each purchase update to processPurchases on the
 * application scope. The product lookups turn one-time or subscription offer details into
 * XsProduct values, and the paywall calls are passed to their own flow helpers.
 */
package app.billing

import android.app.Activity
import app.ads.ErrorResult
import app.ads.PurchaseSuccess
import com.adapty.ui.AdaptyUI
import com.milerix.sdk.controller.XsPaywallResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.milerix.sdk.controller.XsBillingError
import com.milerix.sdk.controller.XsBillingResult
import com.milerix.sdk.XsApplication
import com.milerix.sdk.model.XsProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

object BillingManager {
    /** Product ids registered by the application (XsApplication.onCreate). */
    val subProductIds = ArrayList<String>()
    val purchaseProductIds = ArrayList<String>()

    /** Purchase updates from the billing flow end the waiting purchase or subscribe call. */
    val lock = PurchasesUpdatedListener { billingResult, purchases ->
        XsApplication.applicationScope.launch { processPurchases(billingResult, purchases) }
    }

    /**
     * The client is built on the first access to value, and every call here goes through
     * billingClient.value.
     */
    val billingClient: Lazy<BillingClient> = lazy(BillingClientFactory)

    internal val connected = AtomicBoolean(false)

    /**
     * Connects the billing client (and loads the product details) unless it is connected already.
     * If the connection fails, the callers go on unconnected: no product is known and nothing is
     * owned.
     */
    internal suspend fun waitForConnection() {
        // Only a false flag starts syncPurchases, so once the flag is set, later calls return at
        // once.
        if (!connected.get()) {
            syncPurchases()
        }
    }

    internal val mutex = Mutex()
    private val queuedPurchases = mutableListOf<Purchase>()
    private val queuedProducts = mutableListOf<ProductDetails>()
    /**
     * Holds the result slot of the one purchase or subscribe call that is waiting; it is null when
     * no flow waits.
     */
    private var purchaseChannel: Channel<XsBillingResult>? = null

    /**
     * Lookups scan this list in order, so with duplicate ids the first entry wins.
     */
    internal val productDetailsList = mutableListOf<ProductDetails>()

    /**
     * Sends at most one result and then closes the channel, so a second emit for the same flow
     * stops at the isClosedForSend check; trySend never suspends the caller.
     */
    internal fun emitResult(result: XsBillingResult) {
        if (purchaseChannel == null || purchaseChannel?.isClosedForSend == true) return
        purchaseChannel?.trySend(result)
        purchaseChannel?.close()
    }

    /**
     * Buys a one-time product: it connects, finds the product, builds flow parameters without an
     * offer token, swaps in a new channel, launches the flow and waits for emitResult.
     */
    suspend fun purchase(
        activity: Activity,
        productId: String
    ): XsBillingResult {
        waitForConnection()

        val products = productDetailsList
        val product = products.firstOrNull { it.productId == productId }

        Logger.d("start purchase")

        if (product == null) {
            Logger.d("product == null")
            return XsBillingError.CANNOT_FIND_PRODUCT.asXsError()
        }

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // Closing an older waiting call's channel makes that call's receive throw, so it returns
        // ErrorResult rather than waiting for ever.
        purchaseChannel?.close()
        purchaseChannel = null

        purchaseChannel = Channel()

        // Launch the billing flow
        val billingResult = billingClient.value.launchBillingFlow(activity, billingFlowParams)
        // A launch that is not OK brings no purchase update, so the channel is dropped and the
        // error comes back at once.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseChannel?.close()
            purchaseChannel = null
            return ErrorResult()
        }

        // Any exception from receive, such as the channel being closed by a newer call, becomes
        // ErrorResult.
        return try {
            requireNotNull(purchaseChannel).receive()
        } catch (e: Exception) {
            ErrorResult()
        }
    }

    /**
     * Ends the waiting call: a state other than PURCHASED, such as pending, gives an error, and an
     * unacknowledged purchase is acknowledged first; only then is ownership refreshed and success
     * emitted.
     */
    internal suspend fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            emitResult(ErrorResult())
            return
        }
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            val billingResult = billingClient.value.acknowledgePurchase(acknowledgePurchaseParams.build())

            // A failed acknowledgement ends the call with an error and leaves ownership
            // unrefreshed.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Logger.d("purchase result: false")
                emitResult(ErrorResult())
                return
            }
        }
        // Ownership is refreshed before the success is emitted, so the caller resumes after the
        // refresh is done.
        withContext(Dispatchers.IO) {
            queryPurchases()
        }

        emitResult(PurchaseSuccess())
    }

    /** The paywall's view configuration, or null when none can be fetched. */
    suspend fun getPaywall(placementId: String, locale: String): AdaptyUI.LocalizedViewConfiguration? =
        flow { PaywallFetchFlow(placementId, locale)(this) }.first()

    /** Shows the paywall and emits its outcome; without a configuration, SHOW_PAYWALL_FAILED. */
    fun showPaywall(activity: Activity, paywall: AdaptyUI.LocalizedViewConfiguration?): Flow<XsPaywallResult> =
        flow { PaywallViewFlow(activity)(this, paywall) }

    /**
     * Refreshes whether the user owns anything (AppSettings.userIap) and answers it.
     */
    suspend fun queryPurchases(): Boolean {
        // Connecting first lets the history query run on a connected client when the connection
        // succeeds.
        waitForConnection()
        return PurchaseHistoryFlow()()
    }

    /** Once connected, the purchases already made are read again. */
    internal suspend fun updates() {
        // Unlike queryPurchases, this skips waitForConnection, and its result is not used.
        PurchaseHistoryFlow()()
    }

    /**
     * Maps only products with oneTimePurchaseOfferDetails, so an unknown id or a subscription id
     * gives null; hasTrial is always false here.
     */
    suspend fun getProduct(productId: String): XsProduct? {
        waitForConnection()
        return productDetailsList
            .firstOrNull { it.productId == productId }
            ?.let { product ->
                product.oneTimePurchaseOfferDetails
                    ?.let { XsProduct(
                        productId = product.productId,
                        priceText = it.formattedPrice,
                        priceLong = it.priceAmountMicros,
                        currency = it.priceCurrencyCode,
                        description = product.description,
                        hasTrial = false
                    ) }
            }
    }

    suspend fun queryProductDetails(productIds: ArrayList<String>, isSubs: Boolean): List<ProductDetails> {
        // An empty id list returns before the client is touched, so no connection is forced.
        if (productIds.isEmpty()) return emptyList()
        Logger.d("start getProductsDetail")
        val qProducts = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(if (isSubs) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                .build()
        }

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(qProducts)
            .build()

        // leverage queryProductDetails Kotlin extension function
        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.value.queryProductDetails(queryProductDetailsParams)
        }

        Logger.d("result: ${productDetailsResult.productDetailsList?.size}")

        // A null list becomes empty, and ids that Play does not return are simply missing from the
        // result.
        return productDetailsResult.productDetailsList ?: emptyList()
    }

    /**
     * Works like purchase, but a subscription also needs an offer token in its flow parameters.
     */
    suspend fun subscribe(
        activity: Activity,
        productId: String
    ): XsBillingResult {
        waitForConnection()
        val products = productDetailsList
        val product = products.firstOrNull { it.productId == productId }

        Logger.d("start subscribe")

        if (product == null) {
            Logger.d("product == null")
            return XsBillingError.CANNOT_FIND_PRODUCT.asXsError()
        }

        // Takes the first offer that Play lists, whatever it is; with no offers, TOKEN_NULL comes
        // back before any channel is touched.
        val selectedOfferToken = product.subscriptionOfferDetails?.firstOrNull()?.offerToken
        if (selectedOfferToken == null) {
            Logger.d("selectedOfferToken == null")
            return XsBillingError.TOKEN_NULL.asXsError()
        }

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .setOfferToken(selectedOfferToken)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // As in purchase, an older waiting call is ended through its closed channel before the new
        // flow starts.
        purchaseChannel?.close()
        purchaseChannel = null

        purchaseChannel = Channel()

        // Launch the billing flow
        val billingResult = billingClient.value.launchBillingFlow(activity, billingFlowParams)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseChannel?.close()
            purchaseChannel = null
            return ErrorResult()
        }

        // receive waits until emitResult answers; an exception, such as closing by a newer call,
        // becomes ErrorResult.
        return try {
            requireNotNull(purchaseChannel).receive()
        } catch (e: Exception) {
            ErrorResult()
        }
    }

    /**
     * Builds the product from the first subscription offer, or gives null for an unknown id or a
     * product without offers.
     */
    suspend fun getSubscriptionProduct(productId: String): XsProduct? {
        waitForConnection()
        return productDetailsList
            .firstOrNull { it.productId == productId }
            ?.let { product ->
                product.subscriptionOfferDetails
                    ?.firstOrNull()
                    ?.let {
                        // The price comes from the first paid phase. For example, with phases [0
                        // micros weekly, 4990000 micros monthly], priceLong is 4990000 and
                        // hasTrial is true; if every phase is free, phase is null and the result
                        // is null.
                        val phase = it.pricingPhases.pricingPhaseList.firstOrNull { it.priceAmountMicros > 0 }
                        phase?.billingPeriod
                        phase?.let { phase ->
                            XsProduct(
                                productId = product.productId,
                                priceText = phase.formattedPrice,
                                priceLong = phase.priceAmountMicros,
                                currency = phase.priceCurrencyCode,
                                description = product.description,
                                hasTrial = it.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
                            )
                        }
                    }
            }
    }
}
