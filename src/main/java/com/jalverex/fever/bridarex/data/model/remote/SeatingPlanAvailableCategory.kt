/*
 * Describes one seating category with its prices and currency; id is Any, so Moshi keeps whichever
 * JSON type arrives.
 */
package com.jalverex.fever.bridarex.data.model.remote

import com.squareup.moshi.Json
import java.io.Serializable

data class SeatingPlanAvailableCategory(
    @Json(name = "id")
    val id: Any,
    @Json(name = "label")
    val label: String,
    @Json(name = "prices")
    val prices: List<SeatingPlanPrice>,
    @Json(name = "currency")
    val currency: String
) : Serializable
