// Stand-in for Firebase (firebase-config is not served; analytics is left out with it): remote config answers its defaults, analytics records nothing.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

/**
 * Nothing can be fetched here and the app sets no in-app defaults, so every key answers the static
 * default of its type: false, "", 0.0, 0.
 */
class FirebaseRemoteConfig private constructor() {
    /** Completes at once with false: no fetched config was activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getBoolean(key: String): Boolean = false

    fun getString(key: String): String = ""

    fun getDouble(key: String): Double = 0.0

    fun getLong(key: String): Long = 0L

    companion object {
        internal val instance = FirebaseRemoteConfig()
    }
}

class FirebaseRemoteConfigSettings private constructor() {
    /**
     * Unlike the SDK's Builder, this one has no build(), so the interval set here reaches no
     * config.
     */
    class Builder {
        private var minimumFetchInterval = 43200L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder {
            minimumFetchInterval = seconds
            return this
        }
    }
}
