/*
 * Pairs an item type with min and max counts; no field has a default.
 */
package com.jalverex.fever.data.plan.data.model.selector.session

import com.squareup.moshi.Json

data class SessionNeededItemTypesDTO(
    @Json(name = "type") val type: String,
    @Json(name = "min") val min: Int,
    @Json(name = "max") val max: Int
)
