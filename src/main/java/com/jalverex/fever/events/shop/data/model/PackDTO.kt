/*
 * Holds one purchasable pack parsed from JSON and converts it to the domain Pack, mapping each
 * variant entry through PackVariantDTO.toEntity.
 */
package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.Pack
import com.squareup.moshi.Json

@Keep
data class PackDTO(
    @Json(name = "sku") val sku: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "price") val price: Double,
    @Json(name = "images") val images: List<String>?,
    @Json(name = "max_purchase_count") val maxPurchaseCount: Int,
    @Json(name = "variants") val variants: List<PackVariantDTO>,
) {
    /**
     * images is the only nullable field here and is handed on as null when null, not replaced by
     * an empty list.
     */
    fun toEntity() = Pack(
        sku = sku,
        title = title,
        description = description,
        price = price,
        images = images,
        maxPurchaseCount = maxPurchaseCount,
        variants = variants.map { it.toEntity() },
    )
}
