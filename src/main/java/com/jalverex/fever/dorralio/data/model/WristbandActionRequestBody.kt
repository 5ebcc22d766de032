package com.jalverex.fever.dorralio.data.model

import com.squareup.moshi.Json

/**
 * Serialized field names are fixed by the @Json annotations, so renaming these properties does not
 * change the request body.
 */
data class WristbandActionRequestBody(
    @Json(name = "wristband_code")
    val wristbandCode: String,

    @Json(name = "wristband_control")
    val wristbandControl: String
)
