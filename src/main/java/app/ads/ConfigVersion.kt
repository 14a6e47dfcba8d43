/*
 * Holds the remote-config settings builder and reads one scene's native ad entry from the JSON
 * list stored under native_ads_config. The inner try turns unreadable JSON into an empty list. The
 * outer try turns a missing scene into a disabled entry.
 */
package app.ads

import app.billing.RemoteConfigSettingsInit
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.milerix.sdk.model.RemoteConfigData
import com.squareup.moshi.Types

/**
 * Remote-config access for the ad scenes. Touching the object first builds the config settings.
 */
object ConfigVersion {
    val version: FirebaseRemoteConfigSettings.Builder =
        FirebaseRemoteConfigSettings.Builder().also(RemoteConfigSettingsInit)

    /**
     * The native ad entry for a scene; a missing entry or unreadable config reads as disabled.
     */
    fun getConfig(sceneID: String): RemoteConfigData =
        try {
            // An absent key yields the SDK's default string, which the parser below then handles
            // like any other input.
            val json = Firebase.remoteConfig.getString("native_ads_config")
            val list = try {
                RemoteConfigParser.moshi.adapter<List<RemoteConfigData>>(
                    Types.newParameterizedType(List::class.java, RemoteConfigData::class.java)
                ).fromJson(json)
            } catch (e: Exception) {
                null
            } ?: emptyList()
            // first throws NoSuchElementException when no entry matches, and the catch below turns
            // that into a disabled entry; when entries repeat, the first match wins. Example: a
            // list with home and reader entries, asked for settings, answers
            // RemoteConfigData(settings, "", false).
            list.first { it.screen == sceneID }
        } catch (e: Exception) {
            RemoteConfigData(sceneID, "", false)
        }
}
