/*
 * Moshi-parsed remote configuration entry read from the JSON keys screen, value and enable; each
 * field is nullable, so a missing key becomes null.
 */
package com.milerix.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class RemoteConfigData(
    @field:Json(name = "screen")
    val screen: String?,
    @field:Json(name = "value")
    val value: String?,
    @field:Json(name = "enable")
    val enable: Boolean?,
)
