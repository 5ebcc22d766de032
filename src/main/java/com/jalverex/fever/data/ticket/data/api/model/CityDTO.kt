/*
 * Maps one city from the API through Moshi Json names.
 */
package com.jalverex.fever.data.ticket.data.api.model

import com.squareup.moshi.Json

/**
 * Every property has a default, so a CityDTO can be built without arguments; only photo and phone
 * default to null, the rest to zero or empty.
 */
data class CityDTO(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "code") val code: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "photo") val photo: String? = null,
    @Json(name = "telephone") val phone: String? = null,
    @Json(name = "latitude") val latitude: Float = 0f,
    @Json(name = "longitude") val longitude: Float = 0f,
    @Json(name = "country") val country: String = "",
    @Json(name = "country_name") val countryName: String = "",
    @Json(name = "region_abbreviation") val regionAbbreviation: String = "",
    @Json(name = "currency") val currency: String = "",
    @Json(name = "locale") val locale: String = "",
)
