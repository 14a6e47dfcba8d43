/*
 * Moshi-mapped response envelope pairing a status code and message with a typed payload.
 */
package com.milerix.alldocument.helper.infrastructure

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class NetworkResponse<T>(
    @Json(name = "statusCode") val statusCode: Int,
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: T
)
