/*
 * Suspends until Remote Config's fetch-and-activate task completes, resuming on success or failure
 * alike because the listener ignores the task's result.
 */
package app.billing

import app.ads.ConfigVersion
import app.logging.Logger
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun fetchRemoteConfig() {
    suspendCancellableCoroutine<Unit> { cont ->
        Logger.d("fetchAndActivate Config")
        val repo = ConfigVersion.version
        Firebase.remoteConfig.fetchAndActivate()
            .addOnCompleteListener { cont.resume(Unit) }
    }
}
