package com.jalverex.fever.data.model.purchase_flow.bodies

import dq0.g_2

/**
 * Carries only the cart id, sent as cart_id.
 */
data class PrepareBookBody(
    @g_2(name = "cart_id")
    val cartId: String
)
