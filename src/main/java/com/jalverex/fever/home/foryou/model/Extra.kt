package com.jalverex.fever.home.foryou.model

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Each flag defaults to false, and the @Json names, such as "3ds_required", differ from
 * the property names.
 */
data class Extra(
    @Json(name = "timeless") val isTimeless: Boolean = false,
    @Json(name = "3ds_required") val is3dsRequired: Boolean = false,
    @Json(name = "urgency") val isUrgency: Boolean = false
) : Serializable
