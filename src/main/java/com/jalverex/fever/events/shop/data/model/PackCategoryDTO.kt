package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.PackCategory
import serialization.SerializedName2

/**
 * A named group of packs; toEntity keeps the pack order from the JSON.
 */
@Keep
data class PackCategoryDTO(
    @SerializedName2(name = "name") val name: String,
    @SerializedName2(name = "packs") val packs: List<PackDTO>,
) {
    fun toEntity() = PackCategory(
        name = name,
        packs = packs.map { it.toEntity() },
    )
}
