/*
 * Implements IXsManager on top of Firebase Remote Config and Analytics, AdLoadRepository,
 * BillingManager, ConsentManager and Adapty. initialize has to run before any ad works. It starts
 * the remote config fetch, the Adapty profile call and the purchase query in parallel, then
 * requests consent and waits for all of them. After that it initializes MobileAds only if consent
 * allows, and AdsInitListener then sets admobReady. isAdmobAvailable combines admobReady with the
 * stored IAP flag and gates every ad load and show. The show methods are cold flows of
 * XsShowAdState that read JSON lists from remote config for the enable switch, interval and
 * timeout, falling back to defaults when parsing fails.
 */
package com.milerix.sdk.controller

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import app.ads.AdsInitListener
import app.ads.LoadFailure
import app.ads.LoadStarted
import app.ads.LoadSuccess
import app.billing.fetchRemoteConfig
import app.billing.isInAppOwned
import app.billing.isSubsOwned
import app.logging.Logger
import com.adapty.Adapty
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.remoteconfig.remoteConfig
import com.milerix.sdk.XsApplication
import com.milerix.sdk.model.RemoteConfigData
import com.milerix.sdk.model.XsProduct
import com.squareup.moshi.Types
import consent.ConsentManager
import consent.OnlineStatus
import app.ads.AdLoadRepository
import app.billing.BillingManager
import app.ads.ConfigVersion
import app.ads.RemoteConfigParser
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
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
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.settings.AppSettings
import java.util.concurrent.atomic.AtomicBoolean

internal class XsManagerImpl : IXsManager {
  /**
   * Started eagerly when the manager is built, with the initial value read directly from
   * preferences, so value is right before any change arrives; the listener is removed only when
   * applicationScope is cancelled.
   */
  private val userIapFlow: StateFlow<Boolean> = callbackFlow {
    val preferences = AppSettings.userIapPreference.preferences
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
      if (key == "XS_USER_IAP_KEY") {
        // trySend does not suspend, which is required inside the preference callback; changes to
        // other keys are ignored.
        trySend(sharedPreferences.getBoolean(key, false))
      }
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
  }.stateIn(
    XsApplication.applicationScope + Dispatchers.IO,
    SharingStarted.Eagerly,
    AppSettings.userIapPreference.preferences.getBoolean("XS_USER_IAP_KEY", false)
  )

  /**
   * A read-only view of the repository's state, so callers of isLoadingAd cannot change it.
   */
  private val loadingAd: StateFlow<Boolean> = AdLoadRepository.isLoadingAd.asStateFlow()

  private val online: Flow<Boolean> = OnlineStatus.isOnline
  /** Set by AdsInitListener once MobileAds reports its initialization. */
  val admobReady = AtomicBoolean(false)

    // thời gian lần show cuối
    private var timestampMillis: Long = 0

    /**
     * init admob sdk
     */
    private suspend fun initAdmob() =
        withContext(Dispatchers.IO) {
            // Suspends until AdsInitListener resumes cont, so initAdmob returns only after
            // MobileAds reports back.
            suspendCancellableCoroutine<Unit> { cont ->
                MobileAds.initialize(XsApplication.appContext, AdsInitListener(this@XsManagerImpl, cont))
            }
        }

  /**
   * Returns only after consent is resolved and remote config (at most about 8 s), the profile
   * callback and the purchase check have completed. Those run in parallel with the consent request.
   */
  override suspend fun initialize(activity: Activity) {
    // Each deferred is a one-shot signal that initialize awaits; the Boolean values of
    // remoteConfigReady and purchaseReady are always true and only mark completion.
    val billingReady = CompletableDeferred<Unit>()
    val remoteConfigReady = CompletableDeferred<Boolean>()
    val purchaseReady = CompletableDeferred<Boolean>()
    val consentGathered = CompletableDeferred<Boolean>()

        // Fetch and timer race to complete remoteConfigReady; a second complete() has no effect.
        // For example, a fetch taking 12 s lets initialize go on at 8 s while the fetch keeps
        // running.
        CoroutineScope(Dispatchers.IO).launch {
            launch {
                fetchRemoteConfig()

                Logger.d("fetchRemoteConfig END")
                if (!remoteConfigReady.isCompleted) {
                    Logger.d("Config fetched normally")
                    remoteConfigReady.complete(true)
                }
            }
            // Timeout 8s
            launch {
                delay(8000)
                if(!remoteConfigReady.isCompleted){
                    Logger.d("Config fetch timeout after 8s")
                    remoteConfigReady.complete(true)
                }
            }
        }

    (XsApplication.applicationScope + Dispatchers.IO).launch {
      // The callback's result is not examined, so billingReady completes on any answer Adapty
      // gives.
      Adapty.getProfile { billingReady.complete(Unit) }
    }

        CoroutineScope(Dispatchers.IO).launch {
            // purchaseReady completes only after queryPurchases returns normally.
            BillingManager.queryPurchases()
            purchaseReady.complete(true)
        }

    val context = XsApplication.appContext
    // Double-checked creation under a lock on ConsentManager, so concurrent initialize calls share
    // one instance and later calls reuse it.
    val consent = ConsentManager.instance ?: synchronized(ConsentManager) {
      ConsentManager.instance ?: ConsentManager(context).also { ConsentManager.instance = it }
    }
    consentManager = consent

    // consentGathered holds canRequestAds() as it stands when the consent update finishes; any
    // later call to complete is ignored.
    val onConsentGathered: () -> Unit = {
      consentGathered.complete(consentManager.consentInformation.canRequestAds())
    }

    // Consent request with debug settings for a registered test device
    val debugSettings = ConsentDebugSettings.Builder(activity)
      .addTestDeviceHashedId("440D3ADA90826A40F55EF0DB4216D97E")
      .build()
    // UMP applies these debug settings only on the device whose hashed id is listed; other devices
    // get the normal consent flow.
    val consentRequestParameters = ConsentRequestParameters.Builder()
      .setConsentDebugSettings(debugSettings)
      .build()

    // Both the success and the failure callback resolve consentGathered, so initialize never waits
    // on a consent error.
    consent.consentInformation.requestConsentInfoUpdate(
      activity,
      consentRequestParameters,
      { onConsentGathered() },
      { onConsentGathered() }
    )

    // Consent is awaited first, but the three background tasks were already running and usually
    // finish during the consent request.
    val isAdmobReady = consentGathered.await()
        // wait for remote config and purchase check before starting AdMob
    listOf(remoteConfigReady, billingReady, purchaseReady).awaitAll()
    // MobileAds is initialized only after consent allows ad requests. If consent is denied
    // admobReady stays false, and every ad call becomes a no-op.
    if (isAdmobReady) {
        // Reached only after all three signals, so ads never start before remote config is
        // available or the 8 s cap has passed.
        initAdmob()
    }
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
   * Reads the current StateFlow value without suspending.
   */
  override fun isUserIAP(): Boolean {
    return userIapFlow.value
  }

  lateinit var consentManager: ConsentManager

  /**
   * False until initAdmob completes, false when consent denied ads, and false once the stored IAP
   * flag is true.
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
    // Cold flow: getPaywall and showPaywall run only when a caller collects, once per collection.
    return flow<XsPaywallResult> {
      emitAll(BillingManager.showPaywall(activity, BillingManager.getPaywall(placementId, locale)))
    }
  }

  override fun getBooleanConfig(key: String): Boolean {
    ConfigVersion
    // Remote Config returns its static default for an unknown key, as the interface describes.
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
    // ParametersBuilder turns the block into a Bundle; an empty block logs the event with no
    // parameters.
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

  /**
   * adName is not passed on, and the load runs in applicationScope, so it outlives the caller;
   * nothing happens while ads are unavailable.
   */
  override fun loadInterAd(adName: String) {
    if (isAdmobAvailable()) {
      XsApplication.applicationScope.launch {
        AdLoadRepository.loadInterAd(XsApplication.appContext)
      }
    }
  }

    override fun showInterAd(activity: Activity, adName: String): Flow<XsShowAdState> = flow {
        // Emitted before any check, so every collector sees LoadStarted and then either
        // LoadFailure or the show states.
        emit(LoadStarted)

        // Any failure gives false: bad JSON becomes an empty list, and first() throws when no
        // entry matches. With the config [{"screen":"home","enable":true}] and adName "settings",
        // first() throws and enable is false.
        val enable: Boolean? = withContext(Dispatchers.IO) {
            try {
                val value = Firebase.remoteConfig.getString("inter_ads_config")
                val data = try {
                    RemoteConfigParser.moshi.adapter<List<RemoteConfigData>>(
                        Types.newParameterizedType(List::class.java, RemoteConfigData::class.java)
                    ).fromJson(value)
                } catch (e: Exception) {
                    null
                } ?: emptyList()

                data.first { it.screen == adName }.enable
            } catch (e: Exception) {
                RemoteConfigData(adName, "", false).enable
            }
        }

        // Only an exact true passes; null counts as off.
        if(enable != true || !isAdmobAvailable()) {
            emit(LoadFailure)
            return@flow
        }

        // A missing entry, a null value or a non-numeric value, where toLong throws, all give
        // 15000 ms.
        val intervalTime = withContext(Dispatchers.IO) {
            try {
                val value = Firebase.remoteConfig
                    .getString("ads_timing_config")

                val data = try {
                    RemoteConfigParser.moshi.adapter<List<RemoteConfigData>>(
                        Types.newParameterizedType(List::class.java, RemoteConfigData::class.java)
                    ).fromJson(value)
                } catch (e: Exception) {
                    null
                } ?: emptyList()

                data.first {
                    it.screen == "full_ad_show_interval"
                }.value?.toLong() ?: 15000L
            } catch (e: Exception) {
                15000L
            }
        }

        val now = System.currentTimeMillis()
        // timestampMillis starts at 0, so the first show passes. If the last show was at 100000
        // and now is 110000, 10000 < 15000 and the call fails.
        if(now - timestampMillis < intervalTime) {
            emit(LoadFailure)
            return@flow
        }


        // Parsed like the interval, from the "load_inter_ad_timeout" entry, with a default of 8000
        // ms.
        val loadInterAdTimeout = withContext(Dispatchers.IO) {
            try {
                val value = Firebase.remoteConfig
                    .getString("ads_timing_config")

                val data = try {
                    RemoteConfigParser.moshi.adapter<List<RemoteConfigData>>(
                        Types.newParameterizedType(List::class.java, RemoteConfigData::class.java)
                    ).fromJson(value)
                } catch (e: Exception) {
                    null
                } ?: emptyList()

                data.first {
                    it.screen == "load_inter_ad_timeout"
                }.value?.toLong() ?: 8000L
            } catch (e: Exception) {
                8000L
            }
        }

        // Each loop compares against the value it just read, so it retries only until the write
        // lands, whatever the previous value was.
        while (true){
            if(AdLoadRepository.isLoadingInterAd.compareAndSet(AdLoadRepository.isLoadingInterAd.value, true)) break
        }
        // A timeout yields null, which is not LoadSuccess and so ends in LoadFailure.
        val success = withTimeoutOrNull(loadInterAdTimeout){
            AdLoadRepository.loadInterAd()
        }
        while(true){
            if(AdLoadRepository.isLoadingInterAd.compareAndSet(AdLoadRepository.isLoadingInterAd.value, false)) break
        }
        if(success is LoadSuccess){
            // now was taken before loading, so the interval counts from the start of this call,
            // not from when the ad closes.
            timestampMillis = now
            // Every state from the repository's show flow is passed through to this flow's
            // collector.
            AdLoadRepository.showInterAd(activity, adName).collect { emit(it) }
        } else {
            emit(LoadFailure)
        }
    }

    /**
     * No show interval applies here; the call is refused while another ad is showing.
     */
    override fun showOpenAd(activity: Activity): Flow<XsShowAdState> = flow {
        Logger.d("showOpenAd")
        val openAdConfig = withContext(Dispatchers.IO) {
            try {
                val value = Firebase.remoteConfig.getString("open_ads_config")
                val data = try {
                    RemoteConfigParser.moshi.adapter<List<RemoteConfigData>>(
                        Types.newParameterizedType(List::class.java, RemoteConfigData::class.java)
                    ).fromJson(value)
                } catch (e: Exception) {
                    null
                } ?: emptyList()
                // A missing "open_ads" entry throws and falls back to a disabled config.
                data.first{
                    it.screen == "open_ads"
                }
            } catch (_: Exception) {
                RemoteConfigData("open_ads", "", false)
            }
        }

        Logger.d("OpenAd config: $openAdConfig")


        // Only an explicit false disables; a null enable passes, unlike showInterAd, which needs
        // true.
        if(AdLoadRepository.isAdShowing.get() || !isAdmobAvailable() || openAdConfig.enable == false) {
            emit(LoadFailure)
            return@flow
        }

        val loadOpenAdTimeout = withContext(Dispatchers.IO) {
            try {
                val value = Firebase.remoteConfig
                    .getString("ads_timing_config")

                val data = try {
                    RemoteConfigParser.moshi.adapter<List<RemoteConfigData>>(
                        Types.newParameterizedType(List::class.java, RemoteConfigData::class.java)
                    ).fromJson(value)
                } catch (e: Exception) {
                    null
                } ?: emptyList()

                data.first {
                    it.screen == "load_open_ad_timeout"
                }.value?.toLong() ?: 8000L
            } catch (e: Exception) {
                8000L
            }
        }

        // "full_ads" shows an interstitial instead of an app open ad
        val result = if(openAdConfig.value == "full_ads"){
            // Loads an interstitial under the open-ad timeout, with the same null-on-timeout rule.
            withTimeoutOrNull(loadOpenAdTimeout){
                AdLoadRepository.loadInterAd()
            }
        }
        else{
            withTimeoutOrNull(loadOpenAdTimeout){
                AdLoadRepository.loadOpenAd()
            }
        }
        if(result is LoadSuccess){
            if(openAdConfig.value == "full_ads"){
                // The interstitial is shown under the placement name "splash".
                AdLoadRepository.showInterAd(activity, "splash").collect { emit(it) }
            } else {
                AdLoadRepository.showOpenAd(activity).collect { emit(it) }
            }
        } else {
            emit(LoadFailure)
        }
    }

  /**
   * A product the store does not offer (or an unconnected store) gives the id with no price.
   */
  override suspend fun getPurchaseProduct(idPurchase: String): XsProduct {
    // The fallback carries only the id, with empty strings, a price of 0 and false.
    return BillingManager.getProduct(idPurchase) ?: XsProduct(idPurchase, "", 0L, "", "", false)
  }

  override suspend fun getSubProduct(idSub: String): XsProduct {
    // Same fallback as getPurchaseProduct, for subscription products.
    return BillingManager.getSubscriptionProduct(idSub) ?: XsProduct(idSub, "", 0L, "", "", false)
  }

  override suspend fun purchase(
    activity: Activity,
    productId: String
  ): XsBillingResult {
    // Returns whatever BillingManager reports; errors are not mapped here.
    return BillingManager.purchase(activity, productId)
  }

  override suspend fun subscribe(
    activity: Activity,
    productId: String
  ): XsBillingResult {
    return BillingManager.subscribe(activity, productId)
  }

  override suspend fun isProductSubscribed(idSub: String): Boolean {
    // The ownership check runs on the IO dispatcher, off the caller's thread.
    return withContext(Dispatchers.IO) {
      isSubsOwned(idSub)
    }
  }

  override suspend fun isProductPurchased(idPurchase: String): Boolean {
    return withContext(Dispatchers.IO) {
      // Same as isProductSubscribed, for one-time products.
      isInAppOwned(idPurchase)
    }
  }
}
