/*
 * Holds a JSON time value whose from, to and free selection map may each be null.
 */
package com.jalverex.fever.data.plan.data.model.selector

import com.squareup.moshi.Json

data class TimeValueDTO(
    @Json(name = "from") val from: String?,
    @Json(name = "to") val to: String?,
    @Json(name = "free_selection_map") val freeSelectionMap: FreeSelectionMapDTO?,
)
