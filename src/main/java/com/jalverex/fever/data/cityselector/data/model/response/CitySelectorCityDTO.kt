package com.jalverex.fever.data.cityselector.data.model.response

import dq0.g_2
import model.City2 as City

/**
 * The "slug" field is kept as imageUrl and "slug_language" as imageLanguage; the Kotlin names
 * differ from the wire keys.
 */
data class CitySelectorCityDTO(
    @g_2(name = "city_id")
    val cityId: Long,

    @g_2(name = "city_code")
    val cityCode: String,

    @g_2(name = "city_name")
    val cityName: String,

    @g_2(name = "country_name")
    val countryName: String?,

    @g_2(name = "country_code")
    val countryCode: String?,

    @g_2(name = "region_abbreviation")
    val regionAbbreviation: String?,

    @g_2(name = "slug")
    val imageUrl: String,

    @g_2(name = "slug_language")
    val imageLanguage: String,

    @g_2(name = "thumbnail_url")
    val thumbnailUrl: String,

    @g_2(name = "hidden")
    val hidden: Boolean,

    @g_2(name = "is_top_city")
    val isTopCity: Boolean,

    @g_2(name = "language")
    val language: String,
) {
    /**
     * Null country name, country code and region abbreviation become empty strings, so the City
     * model never receives null for them.
     */
    fun toCityModel() = City(
        id = cityId,
        code = cityCode,
        name = cityName,
        countryName = countryName ?: "",
        countryCode = countryCode ?: "",
        regionAbbreviation = regionAbbreviation ?: "",
        imageUrl = imageUrl,
        imageLanguage = imageLanguage,
        thumbnailUrl = thumbnailUrl,
        hidden = hidden,
        isTopCity = isTopCity,
        language = language,
    )
}
