/*
 * Holds a seat's label and reference as Moshi maps them from JSON keys.
 */
package com.jalverex.fever.bridarex.data.model.remote

import com.squareup.moshi.Json
import io.realm.internal.Keep

@Keep
data class SeatDTO(
    @Json(name = "label")
    val label: String,
    @Json(name = "reference")
    val reference: String
)
