package app.billing

import G5.A_2
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.LoadFailure
import app.ads3.AdLoadRepository
import app.ads3.ConfigVersion
import app.ads3.RemoteConfigParser
import app.lifecycle.collectWithLifecycle
import com.google.ads.mediation.d_2
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.milerix.sdk.controller.XsManagerProvider
import com.milerix.sdk.controller.XsShowAdState
import com.milerix.sdk.model.RemoteConfigData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import m.i_2

private suspend fun resumeAdFlow(
    host: ComponentActivity
) {
    // Skip while an ad is already on screen or AdMob is unavailable.
    if (AdLoadRepository.isShowing.get()) return
    if (!XsManagerProvider.getInstance().isAdmobAvailable()) return

    // A parse failure or a missing "resume_ads" entry counts as disabled, because first throws
    // when nothing matches.
    val enable = withContext(Dispatchers.IO) {
        val repo = ConfigVersion.version
        try {
            val json = Firebase.remoteConfig.getString("open_ads_config")
            val list: List<RemoteConfigData> = try {
                RemoteConfigParser.jsonParser.a<List<RemoteConfigData>>(A_2.e(List::class.java, RemoteConfigData::class.java)).b(json)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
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
                RemoteConfigParser.jsonParser.a<List<RemoteConfigData>>(A_2.e(List::class.java, RemoteConfigData::class.java)).b(json)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            val data = list.first { it.screen == "load_resume_ad_timeout" }
            // A non-numeric value makes toLong throw, which also lands on the 8000 ms fallback.
            data.value?.toLong() ?: 8000L
        } catch (e: Exception) {
            8000L
        }
    }

    // The loading state is raised only when no ad is ready, and always cleared after the wait.
    if (!AdLoadRepository.isAdAvailable()) {
        AdLoadRepository.adStateFlow.update { true }
    }
    // A timeout yields null, so nothing is shown.
    val loadResult = withTimeoutOrNull(timeout) {
        AdLoadRepository.loadResumeAd()
    }
    AdLoadRepository.adStateFlow.update { false }

    if (loadResult != null) {
        callbackFlow<XsShowAdState> {
            // With no ad ready, a failure is emitted and the flow closes; otherwise the ad is
            // marked as showing.
            if (!AdLoadRepository.isAdAvailable()) {
                trySend(LoadFailure)
                close()
            } else {
                AdLoadRepository.appOpenAd?.fullScreenContentCallback = d_2(this, host, 2)
                AdLoadRepository.isShowing.set(true)
                val owner = (host as? i_2) ?: (host as? ComponentActivity)
                if (owner != null) {
                    val collector = PageSelectResultFlowCollector(host)
                    owner.lifecycleScope.launch {
                        collectWithLifecycle(owner, collector)
                    }
                }
            }
            // On close or cancellation the ad is released and another resume ad is loaded.
            awaitClose(CloseOpenAdAction)
        }.launchIn(host.lifecycleScope)
    }
}
