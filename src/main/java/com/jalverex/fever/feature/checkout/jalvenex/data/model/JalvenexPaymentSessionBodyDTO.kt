package com.jalverex.fever.feature.checkout.jalvenex.data.model

import Fz.g_2

/**
 * Each property is sent under the name given by its annotation.
 */
data class JalvenexPaymentSessionBodyDTO(
    @g_2(name = "payment_method_type")
    val paymentMethodType: String,
    @g_2(name = "cart_id")
    val cartId: String
)
