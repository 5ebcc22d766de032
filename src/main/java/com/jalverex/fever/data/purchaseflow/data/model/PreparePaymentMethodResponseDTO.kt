package com.jalverex.fever.data.purchaseflow.data.model

import dq0.g_2

/**
 * Nonce is nullable, so callers must handle a response without one.
 */
data class PreparePaymentMethodResponseDTO(
    @g_2(name = "nonce") val nonce: String?
)
