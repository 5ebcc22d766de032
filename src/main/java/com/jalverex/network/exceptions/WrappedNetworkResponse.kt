/*
 * Moshi envelope with an optional data payload and an optional NetworkError, each null when
 * absent.
 */
package com.jalverex.network.exceptions

import com.squareup.moshi.Json

@JvmSuppressWildcards
data class WrappedNetworkResponse<out T : Any>(
    @Json(name = "data") val data: T? = null,
    @Json(name = "error") val error: NetworkError? = null
)
