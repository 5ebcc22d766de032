/*
 * Describes a metro station; all three fields are nullable and default to null.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

data class MetroStationDTO(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "images") val images: List<String>? = null
)
