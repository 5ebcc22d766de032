package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.VariantOption
import json.SerializedName2

/**
 * availability is mutable, so a copy taken by toEntity reflects its value at call time.
 */
@Keep
data class VariantOptionDTO(
    @SerializedName2(name = "id") val id: Int,
    @SerializedName2(name = "name") val name: String,
    @SerializedName2(name = "availability") var availability: Int
) {
    fun toEntity(): VariantOption = VariantOption(
        this.id,
        this.name,
        this.availability
    )
}
