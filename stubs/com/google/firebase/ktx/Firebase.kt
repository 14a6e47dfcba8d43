// Stand-in for Firebase (firebase-config is not served; analytics is left out with it): remote config answers its defaults, analytics records nothing.
package com.google.firebase.ktx

object Firebase
