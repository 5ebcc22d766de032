/*
 * Carries the chosen category ids for a Filter event, typed Any like
 * SeatingPlanAvailableCategory.id.
 */
package com.jalverex.fever.bridarex.data.model.remote

import com.squareup.moshi.Json
import java.io.Serializable

data class SeatingPlanFilter(
    @Json(name = "selectedCategories") val categories: List<Any>
) : Serializable
