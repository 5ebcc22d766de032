/*
 * Moshi-mapped error body with an optional code and message, each null when absent.
 */
package com.jalverex.network.exceptions

import com.squareup.moshi.Json

data class NetworkError (
    @Json(name = "code") val code: String? = null,
    @Json(name = "message") val message: String? = null
)
