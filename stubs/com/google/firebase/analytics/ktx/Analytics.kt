// Stand-in for Firebase (firebase-config is not served; analytics is left out with it): remote config answers its defaults, analytics records nothing.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val analyticsInstance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = analyticsInstance
