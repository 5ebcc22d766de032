/*
 * Groups filter categories under the when, where and what keys; each list starts empty when built
 * without arguments.
 */
package com.jalverex.fever.data.common.filters.data.model

import com.squareup.moshi.Json

data class FiltersDTO(
    @Json(name = "when")
    var whenFilter: List<CategoryDTO> = emptyList(),

    @Json(name = "where")
    var whereFilter: List<CategoryDTO> = emptyList(),

    @Json(name = "what")
    var whatFilter: List<CategoryDTO> = emptyList()
)
