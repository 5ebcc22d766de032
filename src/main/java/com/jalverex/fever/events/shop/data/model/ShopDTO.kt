package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.Shop
import json.SerializedName2

@Keep
data class ShopDTO(
    @SerializedName2(name = "id") val id: String,
    @SerializedName2(name = "name") val name: String,
    @SerializedName2(name = "plan_id") val planId: Long,
    @SerializedName2(name = "3ds_required") val thirdSecure: Boolean = false,
    @SerializedName2(name = "place") val place: ShopPlaceDTO,
    @SerializedName2(name = "banner_url") val bannerUrl: String?,
    @SerializedName2(name = "catalog") val catalog: CatalogDTO
) {
    /**
     * Nested place and catalog are converted too, so a failing child conversion fails the whole
     * shop.
     */
    fun toEntity(): Shop = Shop(
        this.id,
        this.name,
        this.planId,
        this.thirdSecure,
        this.place.toEntity(),
        this.bannerUrl,
        this.catalog.toEntity()
    )
}
