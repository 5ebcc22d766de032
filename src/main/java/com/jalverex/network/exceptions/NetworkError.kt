package com.jalverex.network.exceptions

import serialization.SerializedName2

/**
 * Error body with a code and a message, both optional; both stay null when absent from the
 * payload.
 */
data class NetworkError (
    @SerializedName2(name = "code") val code: String? = null,
    @SerializedName2(name = "message") val message: String? = null
)
