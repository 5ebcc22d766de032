/*
 * Moshi-mapped place preview: id, name, description and a list of image strings.
 */
package com.jalverex.fever.events.plan.data.model

import com.squareup.moshi.Json

data class PlacePreviewDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "images") val images: List<String>
)
