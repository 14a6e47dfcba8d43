// Stand-in for Firebase (firebase-config is not served; analytics is left out with it): remote config answers its defaults, analytics records nothing.
package com.google.firebase.analytics

import android.os.Bundle

/** Events are dropped: nothing is recorded or sent. */
class FirebaseAnalytics internal constructor() {
    fun logEvent(name: String, params: Bundle?) {
    }
}

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)

    fun param(key: String, value: Double) = bundle.putDouble(key, value)
}
