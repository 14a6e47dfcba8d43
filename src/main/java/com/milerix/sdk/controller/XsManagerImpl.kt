package com.milerix.sdk.controller

import H4.f_2
import I2.u_2
import L5.p_2
import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import com.adapty.Adapty
import com.google.android.gms.ads.MobileAds
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.remoteconfig.remoteConfig
import com.milerix.sdk.XsApplication
import com.milerix.sdk.model.XsProduct
import consent.ConsentManager
import consent.OnlineStatus
import app.ads3.AdLoadRepository
import app.ads3.BillingManager
import app.ads3.ConfigVersion
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import settings.AppSettings
import java.util.concurrent.atomic.AtomicBoolean

internal class XsManagerImpl : IXsManager {
  /**
   * Seeded with the stored value, then updated on every write of XS_USER_IAP_KEY. Eagerly
   * registers the listener at once, so value stays current with no collectors.
   */
  private val userIapFlow: StateFlow<Boolean> = callbackFlow {
    val preferences = AppSettings.userIapPreference.preferences
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
      if (key == "XS_USER_IAP_KEY") {
        // trySend is used because the preference listener is not a suspending context.
        trySend(sharedPreferences.getBoolean(key, false))
      }
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // Unregisters the listener only when applicationScope is cancelled.
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
  }.stateIn(
    XsApplication.applicationScope + Dispatchers.IO,
    SharingStarted.Eagerly,
    AppSettings.userIapPreference.preferences.getBoolean("XS_USER_IAP_KEY", false)
  )

  private val loadingAd: StateFlow<Boolean> = AdLoadRepository.isLoadingAd.asStateFlow()

  private val online: Flow<Boolean> = OnlineStatus.isOnline
  private val admobReady = AtomicBoolean(false)
  private var timestampMillis = 0L

  /**
   * Returns only after consent is resolved and both remote config and the profile callback have
   * completed. Those two run in parallel with the consent request.
   */
  override suspend fun initialize(activity: Activity) {
    val billingReady = CompletableDeferred<Unit>()
    val remoteConfigReady = CompletableDeferred<Unit>()
    val consentGathered = CompletableDeferred<Boolean>()

    (XsApplication.applicationScope + Dispatchers.IO).launch {
      // addOnCompleteListener fires on success and on failure, so a failed fetch never blocks
      // initialize.
      Firebase.remoteConfig.fetchAndActivate()
        .addOnCompleteListener { remoteConfigReady.complete(Unit) }
    }

    (XsApplication.applicationScope + Dispatchers.IO).launch {
      Adapty.getProfile { billingReady.complete(Unit) }
    }

    val context = XsApplication.appContext
    // Double-checked creation, so concurrent initialize calls share a single ConsentManager.
    val consent = ConsentManager.instance ?: synchronized(ConsentManager) {
      ConsentManager.instance ?: ConsentManager(context).also { ConsentManager.instance = it }
    }
    consentManager = consent

    // Both the success and the failure callbacks use this, so consentGathered always completes.
    // After a failure it reports whatever canRequestAds currently returns.
    val onConsentGathered: () -> Unit = {
      consentGathered.complete(consentManager.consentInformation.canRequestAds())
    }

    // Consent request with debug settings for a registered test device
    val debugSettingsBuilder = u_2(activity)
    (debugSettingsBuilder.b as ArrayList<String>).add("442573BB9B714F1739BCC7051E4EE705")
    val debugSettings = debugSettingsBuilder.e()
    val requestParametersBuilder = p_2(4, false)
    requestParametersBuilder.b = debugSettings
    val consentRequestParameters = f_2(requestParametersBuilder)

    consent.consentInformation.requestConsentInfoUpdate(
      activity,
      consentRequestParameters,
      { onConsentGathered() },
      { onConsentGathered() }
    )

    // MobileAds is initialized only after consent allows ad requests.
    val isAdmobReady = consentGathered.await()
    if (isAdmobReady) {
      withContext(Dispatchers.IO) {
        MobileAds.initialize(XsApplication.appContext)
        // Set only after MobileAds.initialize returns. If consent is denied it stays false, and
        // every ad call becomes a no-op.
        admobReady.set(true)
      }
    }

    listOf(remoteConfigReady, billingReady).awaitAll()
  }

  override fun isOnline(): Flow<Boolean> {
    return online
  }

  override fun isLoadingAd(): StateFlow<Boolean> {
    return loadingAd
  }

  override fun isUserIapFlow(): StateFlow<Boolean> {
    return userIapFlow
  }

  /**
   * This is a snapshot and may trail a preference write until the listener delivers it.
   */
  override fun isUserIAP(): Boolean {
    return userIapFlow.value
  }

  lateinit var consentManager: ConsentManager

  /**
   * Ads are allowed only when MobileAds is initialized and the user has not bought an IAP.
   */
  override fun isAdmobAvailable(): Boolean {
    return admobReady.get() &&
        !userIapFlow
          .value
  }

  @Suppress("KotlinConstantConditions")
  override fun displayXsPaywall(
    activity: Activity,
    placementId: String,
    locale: String
  ): Flow<XsPaywallResult> {
    BillingManager
    // This is a cold flow. The paywall is fetched and shown again on each collection, and nothing
    // happens until it is collected.
    return flow<XsPaywallResult> {
      emit(BillingManager.getPaywall(placementId, locale))
    }.onEach { paywall ->
      BillingManager.showPaywall(activity, paywall)
    }
  }

  override fun getBooleanConfig(key: String): Boolean {
    // Referencing ConfigVersion initializes that object before the value is read.
    ConfigVersion
    return Firebase.remoteConfig.getBoolean(key)
  }

  override fun getStringConfig(key: String): String {
    ConfigVersion
    return Firebase.remoteConfig.getString(key)
  }

  override fun getDoubleConfig(key: String): Double {
    ConfigVersion
    return Firebase.remoteConfig.getDouble(key)
  }

  override fun getLongConfig(key: String): Long {
    ConfigVersion
    return Firebase.remoteConfig.getLong(key)
  }

  override fun logEvent(
    key: String,
    block: ParametersBuilder.() -> Unit
  ) {
    com.google.firebase.ktx.Firebase.analytics
      .logEvent(key, ParametersBuilder().apply(block).bundle)
  }

  override fun logEventBundle(
    key: String,
    bundle: Bundle
  ) {
    com.google.firebase.ktx.Firebase.analytics
      .logEvent(key, bundle)
  }

  override fun loadInterAd(adName: String) {
    // Does nothing when ads are unavailable.
    if (isAdmobAvailable()) {
      // Runs on applicationScope, so the load outlives the caller.
      XsApplication.applicationScope.launch {
        AdLoadRepository.loadInterAd(XsApplication.appContext)
      }
    }
  }

  override fun showOpenAd(activity: Activity): Flow<XsShowAdState> {
    return flow {
      // Checked at collection time, not when the flow is created. If ads are unavailable, the flow
      // completes without emitting.
      if (isAdmobAvailable()) {
        timestampMillis = System.currentTimeMillis()
        emitAll(AdLoadRepository.showOpenAd(activity))
      }
    }
  }

  override fun showInterAd(
    activity: Activity,
    adName: String
  ): Flow<XsShowAdState> {
    return flow {
      if (isAdmobAvailable()) {
        emitAll(AdLoadRepository.showInterAd(activity, adName))
      }
    }
  }

  override suspend fun getPurchaseProduct(idPurchase: String): XsProduct {
    return BillingManager.getPurchaseProduct(idPurchase)
  }

  override suspend fun getSubProduct(idSub: String): XsProduct {
    return BillingManager.getSubProduct(idSub)
  }

  override suspend fun purchase(
    activity: Activity,
    productId: String
  ): XsBillingResult {
    return BillingManager.purchase(activity, productId)
  }

  override suspend fun subscribe(
    activity: Activity,
    productId: String
  ): XsBillingResult {
    return BillingManager.subscribe(activity, productId)
  }

  override suspend fun isProductSubscribed(idSub: String): Boolean {
    // The ownership check runs on the IO dispatcher.
    return withContext(Dispatchers.IO) {
      BillingManager.subsOwnedCheck(idSub)
    }
  }

  override suspend fun isProductPurchased(idPurchase: String): Boolean {
    return withContext(Dispatchers.IO) {
      BillingManager.inAppOwnedCheck(idPurchase)
    }
  }
}
