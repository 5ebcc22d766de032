/*
 * Wraps the filters object returned by the filters API; Moshi generates its adapter.
 */
package com.jalverex.fever.data.common.filters.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiltersResponse(
    @Json(name = "filters")
    val filters: FiltersDTO
)
