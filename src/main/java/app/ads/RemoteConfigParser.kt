/*
 * One shared Moshi instance, used by ConfigVersion to parse the ad config.
 */
package app.ads

import com.squareup.moshi.Moshi

object RemoteConfigParser {
    val moshi: Moshi = Moshi.Builder().build()
}
