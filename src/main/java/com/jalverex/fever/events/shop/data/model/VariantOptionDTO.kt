/*
 * Binds one variant option's id, name and availability from JSON and copies them unchanged, in
 * constructor order, into the domain VariantOption.
 */
package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.VariantOption
import com.squareup.moshi.Json

@Keep
data class VariantOptionDTO(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "availability") var availability: Int
) {
    fun toEntity(): VariantOption = VariantOption(
        this.id,
        this.name,
        this.availability
    )
}
