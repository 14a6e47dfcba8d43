package com.milerix.alldocument.helper.infrastructure

import androidx.annotation.Keep
import G5.i_2

/**
 * Kept from shrinking and renaming; data carries a payload of type T.
 */
@Keep
data class NetworkResponse<T>(
    @i_2(name = "statusCode") val statusCode: Int,
    @i_2(name = "message") val message: String,
    @i_2(name = "data") val data: T
)
