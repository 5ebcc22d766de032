package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.Catalog
import serialization.SerializedName2

/**
 * Kept so code shrinking leaves the class and its fields intact for reflective deserialization;
 * the JSON keys come from each SerializedName2.
 */
@Keep
data class CatalogDTO(
    @SerializedName2(name = "variants") val variants: List<ItemVariantDTO>,
    @SerializedName2(name = "options") val options: List<VariantOptionDTO>,
    @SerializedName2(name = "categories") val categories: List<PackCategoryDTO>,
) {
    fun toEntity() = Catalog(
        variants = variants.map { it.toEntity() },
        options = options.map { it.toEntity() },
        categories = categories.map { it.toEntity() },
    )
}
