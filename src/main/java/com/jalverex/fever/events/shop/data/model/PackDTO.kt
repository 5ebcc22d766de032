package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.Pack
import serialization.SerializedName2

@Keep
data class PackDTO(
    @SerializedName2(name = "sku") val sku: String,
    @SerializedName2(name = "title") val title: String,
    @SerializedName2(name = "description") val description: String,
    @SerializedName2(name = "price") val price: Double,
    @SerializedName2(name = "images") val images: List<String>?,
    @SerializedName2(name = "max_purchase_count") val maxPurchaseCount: Int,
    @SerializedName2(name = "variants") val variants: List<PackVariantDTO>,
) {
    /**
     * A pack's variants hold variant ids with repetition counts; the mapping does no bounds
     * checks.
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
