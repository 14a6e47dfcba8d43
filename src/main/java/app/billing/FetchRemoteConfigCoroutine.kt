package app.billing

import app.ads3.ConfigVersion
import app.log.Logger
import app.tasks.ContinuationCompleteListener
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

private val fetchRemoteConfig: suspend CoroutineScope.() -> Unit = {
    suspendCancellableCoroutine<Unit> { cont ->
        Logger.d("fetchAndActivate Config")
        val repo = ConfigVersion.version
        // Suspends until the fetch-and-activate task completes and the listener resumes the
        // continuation.
        Firebase.remoteConfig.fetchAndActivate()
            .addOnCompleteListener(ContinuationCompleteListener(cont))
    }
}
