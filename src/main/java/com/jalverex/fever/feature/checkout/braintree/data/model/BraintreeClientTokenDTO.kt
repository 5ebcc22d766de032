/*
 * Moshi-mapped server response carrying a Braintree client token and whether AVS is enabled.
 */
package com.jalverex.fever.feature.checkout.braintree.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BraintreeClientTokenDTO(
    @Json(name = "token") val clientToken: String,
    @Json(name = "avs_enabled") val isAvsEnabled: Boolean
)
