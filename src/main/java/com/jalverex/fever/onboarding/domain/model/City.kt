/*
 * Models a city decoded by Moshi from JSON and exposed through CityInfo. Serializable lets it be
 * written with Java serialization.
 */
package com.jalverex.fever.onboarding.domain.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.io.Serializable
import location.CityInfo

/**
 * Fields without defaults (code, name, photo, phone) must always be supplied. The others fall back
 * to zero, empty strings or CASHBACK.
 */
@Keep
data class City(
    @Json(name = "id")
    override val id: Long = 0,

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
    override val currency: String = "",

    @Json(name = "locale")
    override val locale: String = "",

    @Json(name = "loyalty_type")
    val loyaltyType: LoyaltyType = LoyaltyType.CASHBACK
) : Serializable, CityInfo {
    /**
     * Fixed values compared against code.
     */
    companion object {
        const val QUEBEC = "YQB"
        const val MONTREAL = "YUL"
    }
}
