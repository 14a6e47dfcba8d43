/*
 * Shows an app-open ad on resume, but only when no ad is already showing, AdMob is available and
 * Remote Config enables it. The ad is loaded within a timeout taken from config. If loading
 * finishes in time, a callback flow in the activity's lifecycle scope shows the ad once the
 * activity is resumed, and closing that flow releases the ad.
 */
package app.billing

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.ads.LoadFailure
import app.ads.AdLoadRepository
import app.ads.ConfigVersion
import app.ads.FullScreenAdCallback
import app.ads.RemoteConfigParser
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.milerix.sdk.controller.XsManagerProvider
import com.milerix.sdk.controller.XsShowAdState
import com.milerix.sdk.model.RemoteConfigData
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

private suspend fun resumeAdFlow(
    host: ComponentActivity
) {
    if (AdLoadRepository.isAdShowing.get()) return
    if (!XsManagerProvider.getInstance().isAdmobAvailable()) return

    val enable = withContext(Dispatchers.IO) {
        val repo = ConfigVersion.version
        try {
            val json = Firebase.remoteConfig.getString("open_ads_config")
            val list: List<RemoteConfigData> = try {
                RemoteConfigParser.moshi.adapter<List<RemoteConfigData>>(Types.newParameterizedType(List::class.java, RemoteConfigData::class.java)).fromJson(json)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            // first throws when no entry matches, which includes an empty or unparsable list; the
            // outer catch then turns the ad off.
            val data = list.first { it.screen == "resume_ads" }
            data.enable ?: false
        } catch (e: Exception) {
            RemoteConfigData("resume_ads", "", false).enable ?: false
        }
    }
    if (!enable) return

    // Falls back to 8000 ms when the timing config is missing or invalid.
    val timeout = withContext(Dispatchers.IO) {
        val repo = ConfigVersion.version
        try {
            val json = Firebase.remoteConfig.getString("ads_timing_config")
            val list: List<RemoteConfigData> = try {
                RemoteConfigParser.moshi.adapter<List<RemoteConfigData>>(Types.newParameterizedType(List::class.java, RemoteConfigData::class.java)).fromJson(json)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            val data = list.first { it.screen == "load_resume_ad_timeout" }
            data.value?.toLong() ?: 8000L
        } catch (e: Exception) {
            8000L
        }
    }

    // The loading flag is raised only when no ad is cached, but it is always cleared after the
    // attempt, even after a timeout.
    if (!AdLoadRepository.isAdAvailable()) {
        AdLoadRepository.isLoadingAd.update { true }
    }
    // On timeout the load is cancelled and null is returned, so a slow load skips showing
    // entirely.
    val loadResult = withTimeoutOrNull(timeout) {
        AdLoadRepository.loadOpenAd()
    }
    AdLoadRepository.isLoadingAd.update { false }

    if (loadResult != null) {
        callbackFlow<XsShowAdState> {
            // Availability is checked again because a load can finish without leaving a usable ad;
            // in that case LoadFailure is emitted and the flow is closed.
            if (!AdLoadRepository.isAdAvailable()) {
                trySend(LoadFailure)
                close()
            } else {
                // The callback receives this flow's producer scope. isAdShowing is set before
                // showing, so concurrent resumes stop at the first guard.
                AdLoadRepository.appOpenAd?.fullScreenContentCallback = FullScreenAdCallback(this, host, 2)
                AdLoadRepository.isAdShowing.set(true)
                host.lifecycleScope.launch {
                    // withResumed delays the show action until the activity reaches the resumed
                    // state.
                    host.withResumed(AppOpenShowAction(host))
                }
            }
            // Keeps the flow open until it is closed; CloseOpenAdAction then clears the ad and
            // starts the next load.
            awaitClose(CloseOpenAdAction)
        }.launchIn(host.lifecycleScope)
    }
}
