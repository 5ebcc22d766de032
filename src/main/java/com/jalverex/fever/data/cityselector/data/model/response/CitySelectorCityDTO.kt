/*
 * Moshi model of one city in a search result. toCityModel converts it into the domain City2 model,
 * imported as City, and the group mapper calls it for every entry.
 */
package com.jalverex.fever.data.cityselector.data.model.response

import com.squareup.moshi.Json
import model.City2 as City

data class CitySelectorCityDTO(
    @Json(name = "city_id")
    val cityId: Long,

    @Json(name = "city_code")
    val cityCode: String,

    @Json(name = "city_name")
    val cityName: String,

    @Json(name = "country_name")
    val countryName: String?,

    @Json(name = "country_code")
    val countryCode: String?,

    @Json(name = "region_abbreviation")
    val regionAbbreviation: String?,

    @Json(name = "slug")
    val imageUrl: String,

    @Json(name = "slug_language")
    val imageLanguage: String,

    @Json(name = "thumbnail_url")
    val thumbnailUrl: String,

    @Json(name = "hidden")
    val hidden: Boolean,

    @Json(name = "is_top_city")
    val isTopCity: Boolean,

    @Json(name = "language")
    val language: String,
) {
    /**
     * Copies fields one to one, and imageUrl and imageLanguage take the JSON slug and
     * slug_language values. Only the nullable country name, country code and region fields are
     * defaulted, so a null countryCode becomes "".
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
