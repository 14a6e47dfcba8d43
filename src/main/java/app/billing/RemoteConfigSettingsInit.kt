/*
 * Sets Remote Config's minimum fetch interval to 3600 seconds, one hour, between fetches.
 */
package app.billing

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsInit : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(3600L)
    }
}
