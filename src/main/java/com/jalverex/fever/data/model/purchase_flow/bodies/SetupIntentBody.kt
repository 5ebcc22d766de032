package com.jalverex.fever.data.model.purchase_flow.bodies

import dq0.g_2

/**
 * currency is sent as given, with no format check.
 */
data class SetupIntentBody(
    @g_2(name = "currency")
    val currency: String
)
