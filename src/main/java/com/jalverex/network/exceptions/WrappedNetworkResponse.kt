package com.jalverex.network.exceptions

import serialization.SerializedName2

/**
 * Keeps T invariant in the Java signatures, so Java callers see the type without wildcards.
 */
@JvmSuppressWildcards
data class WrappedNetworkResponse<out T : Any>(
    @SerializedName2(name = "data") val data: T? = null,
    @SerializedName2(name = "error") val error: NetworkError? = null
)
