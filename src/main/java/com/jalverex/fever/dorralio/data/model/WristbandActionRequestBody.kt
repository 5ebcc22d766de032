package com.jalverex.fever.dorralio.data.model

import dq0.g_2

/**
 * Serialized field names are fixed by the g_2 annotations, so renaming these properties does not
 * change the request body.
 */
data class WristbandActionRequestBody(
    @g_2(name = "wristband_code")
    val wristbandCode: String,

    @g_2(name = "wristband_control")
    val wristbandControl: String
)
