/*
 * Moshi response model whose only field is the nullable JSON "nonce" string.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import com.squareup.moshi.Json

data class PreparePaymentMethodResponseDTO(
    @Json(name = "nonce") val nonce: String?
)
