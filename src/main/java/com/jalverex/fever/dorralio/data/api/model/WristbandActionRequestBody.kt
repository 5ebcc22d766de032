package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2

/**
 * Request body for a wristband action; both fields are always sent.
 */
data class WristbandActionRequestBody(
    @g_2(name = "wristband_code")
    val wristbandCode: String,
    @g_2(name = "wristband_control")
    val wristbandControl: String
)
