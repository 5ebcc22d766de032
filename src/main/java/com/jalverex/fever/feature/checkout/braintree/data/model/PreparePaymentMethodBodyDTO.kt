package com.jalverex.fever.feature.checkout.braintree.data.model

import serialization.SerializedName2

/**
 * Request body carrying only the currency code, serialized under the "currency" key.
 */
data class PreparePaymentMethodBodyDTO(
    @SerializedName2(name = "currency") private val currency: String
)
