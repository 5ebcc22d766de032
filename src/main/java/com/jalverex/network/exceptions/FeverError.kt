package com.jalverex.network.exceptions

import com.squareup.moshi.Json

/**
 * Error message sent by the Backend.
 */
data class FeverError(
    @Json(name = "status_code") val statusCode: Int? = null,
    @Json(name = "user_error") val userError: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "msg") val forceUpdateMessage: String? = null,
    @Json(name = "detail") val detail: String? = null
)
