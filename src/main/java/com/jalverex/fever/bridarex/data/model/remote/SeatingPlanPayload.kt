/*
 * Serializable body mapped by Moshi that pairs seating data with a list of seat strings.
 */
package com.jalverex.fever.bridarex.data.model.remote

import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO
import com.squareup.moshi.Json
import java.io.Serializable

data class SeatingPlanPayload(
    @Json(name = "feverSeatingData") val feverSeatingData: SeatingDataDTO,
    @Json(name = "seats") val seats: List<String>
) : Serializable
