/*
 * Holds a shop city parsed from JSON and copies its five fields unchanged into the domain
 * ShopCity.
 */
package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.ShopCity
import com.squareup.moshi.Json

/**
 * Every parameter has a default, so the class can be constructed with no arguments.
 */
@Keep
open class ShopCityDTO(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "locale") val locale: String = "",
    @Json(name = "country") val country: String = "",
    @Json(name = "code") val code: String = "",
) {
    /**
     * Empty, but it lets extension functions be declared on ShopCityDTO.Companion.
     */
    companion object;

    fun toEntity(): ShopCity {
        return ShopCity(
            id = id,
            currency = currency,
            locale = locale,
            country = country,
            code = code,
        )
    }
}
