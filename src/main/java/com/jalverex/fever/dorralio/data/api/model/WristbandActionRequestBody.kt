/*
 * Request body carrying a wristband code and a control value, serialized under snake_case keys.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json

data class WristbandActionRequestBody(
    @Json(name = "wristband_code")
    val wristbandCode: String,
    @Json(name = "wristband_control")
    val wristbandControl: String
)
