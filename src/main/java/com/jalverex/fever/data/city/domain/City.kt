/*
 * Describes a city as read from JSON, exposing code, name, coordinates, country and locale through
 * CityInfo and marked Serializable.
 */
package com.jalverex.fever.data.city.domain

import androidx.annotation.Keep
import city.CityInfo
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only code and name lack defaults besides the nullable photo and phone; numbers default to zero,
 * strings to empty and loyaltyType to CASHBACK.
 */
@Keep
data class City(

        @Json(name = "id")
        val id: Long = 0,
        @Json(name = "code")
        override val code: String,
        @Json(name = "name")
        override val name: String,
        @Json(name = "photo")
        val photo: String?,
        @Json(name = "telephone")
        val phone: String?,
        @Json(name = "latitude")
        override val latitude: Float = 0f,
        @Json(name = "longitude")
        override val longitude: Float = 0f,
        @Json(name = "radius")
        val radius: Int = 0,
        @Json(name = "country")
        override val country: String = "",
        @Json(name = "country_name")
        val countryName: String = "",
        @Json(name = "region_abbreviation")
        val regionAbbreviation: String = "",
        @Json(name = "currency")
        val currency: String = "",
        @Json(name = "locale")
        override val locale: String = "",
        @Json(name = "loyalty_type")
        val loyaltyType: LoyaltyType = LoyaltyType.CASHBACK

) : Serializable, CityInfo {
    /**
     * Fixed code values for two particular cities, for comparing against a City's code.
     */
    companion object {
        const val MONTREAL = "YUL"
        const val QUEBEC = "YQB"
    }
}
