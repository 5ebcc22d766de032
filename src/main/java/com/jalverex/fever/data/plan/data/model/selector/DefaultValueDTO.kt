/*
 * Holds an optional pair of "from" and "to" strings read from JSON.
 */
package com.jalverex.fever.data.plan.data.model.selector

import com.squareup.moshi.Json

data class DefaultValueDTO(
    @Json(name = "from") val from: String?,
    @Json(name = "to") val to: String?
)
