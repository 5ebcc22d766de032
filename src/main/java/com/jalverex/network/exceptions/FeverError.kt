package com.jalverex.network.exceptions

import serialization.SerializedName2

/**
 * Error message sent by the Backend.
 */
data class FeverError(
    @SerializedName2(name = "status_code") val statusCode: Int? = null,
    @SerializedName2(name = "user_error") val userError: String? = null,
    @SerializedName2(name = "message") val message: String? = null,
    @SerializedName2(name = "msg") val forceUpdateMessage: String? = null,
    @SerializedName2(name = "detail") val detail: String? = null
)
