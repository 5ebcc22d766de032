/*
 * Holds a shop's place read from JSON and converts it, together with its nested city, into the
 * domain ShopPlace.
 */
package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.ShopPlace
import com.squareup.moshi.Json
import java.io.Serializable

@Keep
open class ShopPlaceDTO(
    @Json(name = "id") var id: Long = 0,
    @Json(name = "name") val placeName: String,
    @Json(name = "city") val city: ShopCityDTO
) : Serializable {
    /**
     * Fields go positionally into ShopPlace, so the order must match.
     */
    fun toEntity(): ShopPlace = ShopPlace(
        this.id,
        this.placeName,
        this.city.toEntity()
    )

    companion object
}
