package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.PackVariant
import serialization.SerializedName2

/**
 * A pack entry where variantId points to an ItemVariant, used repetition times.
 */
@Keep
data class PackVariantDTO(
    @SerializedName2(name = "repetition") val repetition: Int,
    @SerializedName2(name = "variant") val variantId: Int,
) {
    fun toEntity() = PackVariant(
        repetition = repetition,
        variantId = variantId,
    )
}
