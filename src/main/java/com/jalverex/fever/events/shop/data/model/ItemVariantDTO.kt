/*
 * Carries one variant parsed from JSON, with the "options" key filling optionsIds, and copies
 * every field unchanged into the domain ItemVariant.
 */
package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.ItemVariant
import com.squareup.moshi.Json

@Keep
data class ItemVariantDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "options") val optionsIds: List<Int>,
) {
    fun toEntity() = ItemVariant(
        id = id,
        name = name,
        optionsIds = optionsIds,
    )
}
