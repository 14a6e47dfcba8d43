/*
 * Keeps one boolean in the private "xs_sdk" preferences file, which is opened the first time
 * userIap is used, so XsApplication.appContext must be ready by then. A missing key reads as
 * false.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.milerix.sdk.XsApplication

/**
 * The SDK's own settings. userIap records whether the user owns a purchase or subscription, under
 * "XS_USER_IAP_KEY", which XsManagerImpl watches.
 */
object AppSettings {
    class PreferenceStore(val preferences: SharedPreferences)

    val userIapPreference: PreferenceStore by lazy {
        PreferenceStore(XsApplication.appContext.getSharedPreferences("xs_sdk", Context.MODE_PRIVATE))
    }

    var userIap: Boolean
        get() = userIapPreference.preferences.getBoolean("XS_USER_IAP_KEY", false)
        set(value) = userIapPreference.preferences.edit().putBoolean("XS_USER_IAP_KEY", value).apply()
}
