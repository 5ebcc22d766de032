/*
 * Seating selection as JSON: a non-null list of seat strings plus a nullable hold token, also
 * java.io.Serializable.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import com.squareup.moshi.Json
import java.io.Serializable

data class SeatingDataDTO(
    @Json(name = "seats") val seats: List<String>, @Json(name = "hold_token") val holdToken: String?
) : Serializable
