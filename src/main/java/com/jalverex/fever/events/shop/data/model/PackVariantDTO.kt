/*
 * Holds one entry of a pack's variant list, where the "variant" key fills variantId, and copies it
 * unchanged into PackVariant.
 */
package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.PackVariant
import com.squareup.moshi.Json

@Keep
data class PackVariantDTO(
    @Json(name = "repetition") val repetition: Int,
    @Json(name = "variant") val variantId: Int,
) {
    fun toEntity() = PackVariant(
        repetition = repetition,
        variantId = variantId,
    )
}
