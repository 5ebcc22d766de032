package com.jalverex.fever.feature.checkout.payment.data.model

import dq0.g_2

/**
 * Implementers read the id from the JSON key "id".
 */
interface PaymentMethodInfo {

    @g_2(name = "id")
    val id: String
}
