package com.milerix.sdk.controller

import app.ads.AdsInitListener
import app.ads.LoadFailure
import ads.LoadStarted
import app.ads.LoadSuccess
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.squareup.moshi.Types
import com.milerix.sdk.XsApplication
import com.milerix.sdk.model.RemoteConfigData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import log.Logger
import app.ads3.AdLoadRepository
import app.ads3.BillingManager
import manager.RemoteConfigManager
import app.ads3.RemoteConfigParser

class XsManagerImpl{
    var admobReady = false

    // thời gian lần show cuối
    private var timestampMillis: Long = 0

    fun isAdmobAvailable(): Boolean = admobReady

    /**
     * init admob sdk
     */
    private suspend fun initAdmob() =
        withContext(Dispatchers.IO) {
            // Suspends until AdsInitListener resumes cont, so initialize() returns only once
            // MobileAds.initialize has reported back.
            suspendCancellableCoroutine<Unit> { cont ->
                MobileAds.initialize(XsApplication.getApplicationContext(), AdsInitListener(this@XsManagerImpl, cont))
            }
        }

    suspend fun initialize(context: Context) {
        val remoteConfigReady = CompletableDeferred<Boolean>()
        val purchaseReady = CompletableDeferred<Boolean>()

        CoroutineScope(Dispatchers.IO).launch {
            launch {
                RemoteConfigManager.fetchRemoteConfig()

                Logger.d("fetchRemoteConfig END")
                // Whichever of the fetch or the 8 s timer finishes first completes the deferred;
                // the other sees isCompleted and does nothing.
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
                    // Also completes with true, so initialize waits at most about 8 s for config
                    // while the fetch itself keeps running.
                    remoteConfigReady.complete(true)
                }
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            BillingManager.checkPurchase()
            purchaseReady.complete(true)
        }

        // wait for remote config and purchase check before starting AdMob
        remoteConfigReady.await()
        purchaseReady.await()
        initAdmob()
    }

    /**
     * load interstitial ad
     */
    fun loadInterAd() {
        // Returns at once; the load runs in a scope that nothing here cancels.
        CoroutineScope(Dispatchers.IO).launch {
            AdLoadRepository.loadInterAd()
        }
    }

    fun showInterAd(activity: Activity, adName: String): Flow<XsShowAdState> = flow {
        emit(LoadStarted)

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

                // first throws when no entry matches adName; that, like a parse failure turned
                // into an empty list, lands in the outer catch and yields false.
                data.first { it.screen == adName }.enable
            } catch (e: Exception) {
                RemoteConfigData(adName, "", false).enable
            }
        }

        // A null enable counts as disabled here.
        if(enable != true || !isAdmobAvailable()) {
            emit(LoadFailure)
            return@flow
        }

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
        // With the 15000 ms default, a last show at 100000 and now at 110000 gives 10000 < 15000,
        // so this call fails. timestampMillis starts at 0, so the first show is not throttled.
        if(now - timestampMillis < intervalTime) {
            emit(LoadFailure)
            return@flow
        }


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

        while (true){
            // Marks an interstitial load as in progress; the flag is set back to false below
            // whether the load succeeds, fails or times out.
            if(AdLoadRepository.isLoadingInterAd.compareAndSet(AdLoadRepository.isLoadingInterAd.value, true)) break
        }
        // withTimeoutOrNull yields null on timeout, so success is not LoadSuccess and LoadFailure
        // is emitted.
        val success = withTimeoutOrNull(loadInterAdTimeout){
            AdLoadRepository.loadInterAd()
        }
        while(true){
            if(AdLoadRepository.isLoadingInterAd.compareAndSet(AdLoadRepository.isLoadingInterAd.value, false)) break
        }
        if(success is LoadSuccess){
            // Records the time taken before loading, and only after a successful load, so a failed
            // or timed-out load does not restart the interval.
            timestampMillis = now
            AdLoadRepository.showInterAd(activity, adName).collect { emit(it) }
        } else {
            emit(LoadFailure)
        }
    }

    fun showOpenAd(activity: Activity): Flow<XsShowAdState> = flow {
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
                data.first{
                    it.screen == "open_ads"
                }
            } catch (_: Exception) {
                // A missing "open_ads" entry or unreadable config falls back to a disabled config.
                RemoteConfigData("open_ads", "", false)
            }
        }

        Logger.d("OpenAd config: $openAdConfig")


        // Only an explicit false disables; a null enable lets the open ad through. A showing ad
        // blocks a second one.
        if(AdLoadRepository.isShowingAd.get() || !isAdmobAvailable() || openAdConfig.enable == false) {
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
                // The interstitial is shown under the name "splash".
                AdLoadRepository.showInterAd(activity, "splash").collect { emit(it) }
            } else {
                AdLoadRepository.showOpenAd(activity).collect { emit(it) }
            }
        } else {
            emit(LoadFailure)
        }
    }
}
