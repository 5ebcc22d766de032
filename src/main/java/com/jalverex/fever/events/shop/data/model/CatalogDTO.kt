package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.Catalog
import com.squareup.moshi.Json

/**
 * Kept so code shrinking leaves the class and its fields intact for reflective deserialization;
 * the JSON keys come from each @Json.
 */
@Keep
data class CatalogDTO(
    @Json(name = "variants") val variants: List<ItemVariantDTO>,
    @Json(name = "options") val options: List<VariantOptionDTO>,
    @Json(name = "categories") val categories: List<PackCategoryDTO>,
) {
    fun toEntity() = Catalog(
        variants = variants.map { it.toEntity() },
        options = options.map { it.toEntity() },
        categories = categories.map { it.toEntity() },
    )
}
