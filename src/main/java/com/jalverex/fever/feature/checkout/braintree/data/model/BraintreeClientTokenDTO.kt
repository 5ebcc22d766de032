package com.jalverex.fever.feature.checkout.braintree.data.model

import androidx.annotation.Keep
import serialization.SerializedName2

/**
 * Kept so its field names survive shrinking; the JSON keys come from the annotations.
 */
@Keep
data class BraintreeClientTokenDTO(
    @SerializedName2(name = "token") val clientToken: String,
    @SerializedName2(name = "avs_enabled") val isAvsEnabled: Boolean
)
