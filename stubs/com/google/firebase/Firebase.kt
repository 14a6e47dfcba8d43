// Stand-in for Firebase (firebase-config is not served; analytics is left out with it): remote config answers its defaults, analytics records nothing.
package com.google.firebase

import android.content.Context

object Firebase

/**
 * No google-services options exist here, so no app is created, as the real initializeApp answers
 * when the options are missing.
 */
class FirebaseApp private constructor() {
    companion object {
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = null
    }
}
