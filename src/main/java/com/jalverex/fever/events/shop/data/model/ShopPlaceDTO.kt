package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.ShopPlace
import json.SerializedName2
import java.io.Serializable

@Keep
open class ShopPlaceDTO(
    @SerializedName2(name = "id") var id: Long = 0,
    @SerializedName2(name = "name") val placeName: String,
    @SerializedName2(name = "city") val city: ShopCityDTO
) : Serializable {
    /**
     * Only the city is converted further; an id left at its default stays 0.
     */
    fun toEntity(): ShopPlace = ShopPlace(
        this.id,
        this.placeName,
        this.city.toEntity()
    )

    /**
     * Empty companion lets extensions be declared on the type.
     */
    companion object
}
