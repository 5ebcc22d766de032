package com.jalverex.fever.events.shop.data.model

import androidx.annotation.Keep
import com.jalverex.fever.data.plan.domain.model.shop.ShopCity
import serialization.SerializedName2

/**
 * Every parameter has a default, so the class can be built with no arguments and fields missing
 * from the JSON may fall back to 0 or "".
 */
@Keep
open class ShopCityDTO(
    @SerializedName2(name = "id") val id: Long = 0,
    @SerializedName2(name = "currency") val currency: String = "",
    @SerializedName2(name = "locale") val locale: String = "",
    @SerializedName2(name = "country") val country: String = "",
    @SerializedName2(name = "code") val code: String = "",
) {
    /**
     * An empty companion, left as a target for extension functions.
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
