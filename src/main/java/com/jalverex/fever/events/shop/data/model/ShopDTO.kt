/*
 * Binds a shop JSON payload to fields through Moshi key names and converts it to the domain Shop,
 * with place and catalog converted by their own toEntity.
 */
package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.Shop
import com.squareup.moshi.Json

@Keep
data class ShopDTO(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "plan_id") val planId: Long,
    @Json(name = "3ds_required") val thirdSecure: Boolean = false,
    @Json(name = "place") val place: ShopPlaceDTO,
    @Json(name = "banner_url") val bannerUrl: String?,
    @Json(name = "catalog") val catalog: CatalogDTO
) {
    /**
     * Positional arguments must follow Shop's constructor order, and bannerUrl may pass null
     * through.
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
