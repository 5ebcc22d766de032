/*
 * Holds a named group of packs parsed from JSON and converts it, mapping each pack through
 * PackDTO.toEntity in list order.
 */
package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.PackCategory
import com.squareup.moshi.Json

@Keep
data class PackCategoryDTO(
    @Json(name = "name") val name: String,
    @Json(name = "packs") val packs: List<PackDTO>,
) {
    fun toEntity() = PackCategory(
        name = name,
        packs = packs.map { it.toEntity() },
    )
}
