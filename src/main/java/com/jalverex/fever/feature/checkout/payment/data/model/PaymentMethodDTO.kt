package com.jalverex.fever.feature.checkout.payment.data.model

import dq0.g_2

interface PaymentMethodDTO {

    /**
     * Both members carry JSON names, so implementers share the same keys.
     */
    @g_2(name = "token")
    val token: String

    @g_2(name = "assets")
    val assets: Assets?
}
