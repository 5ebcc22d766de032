/*
 * Serializable boolean flags bound to snake_case or short JSON keys; each flag defaults to false
 * when omitted.
 */
package com.jalverex.fever.data.user.domain.model

import com.squareup.moshi.Json
import java.io.Serializable

data class Extra(
    @Json(name = "timeless")
    val isTimeless: Boolean = false,
    @Json(name = "3ds_required")
    val is3dsRequired: Boolean = false,
    @Json(name = "urgency")
    val isUrgency: Boolean = false
) : Serializable
