/*
 * Moshi-mapped response carrying the single "url" string from that endpoint.
 */
package com.jalverex.fever.data.beldavex.data.model

import com.squareup.moshi.Json

data class BeldaVexConfigurationDTO(
    @Json(name = "url")
    val url: String
)
