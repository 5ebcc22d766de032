package com.jalverex.fever.data.cityselector.data.model.response.legacy

import city.selector.CitySelectorPreview
import com.squareup.moshi.Json

data class CitySelectorPreviewOldDTO(
    @Json(name = "city_id") val cityId: Long,
    @Json(name = "slug") val imageUrl: String,
    @Json(name = "thumbnail_url") val thumbnailUrl: String,
    @Json(name = "city_name") val cityName: String,
    @Json(name = "city_code") val cityCode: String,
    @Json(name = "hidden") val hidden: Boolean,
    @Json(name = "country_name") val countryName: String?,
    @Json(name = "region_abbreviation") val regionAbbreviation: String?,
) {
    /**
     * A null country name or region abbreviation becomes an empty string, so neither reaches the
     * domain object as null.
     */
    fun toDomain() = CitySelectorPreview(
        id = cityId,
        thumbnailUrl = thumbnailUrl,
        imageUrl = imageUrl,
        name = cityName,
        code = cityCode,
        regionAbbreviation = regionAbbreviation ?: "",
        countryName = countryName ?: "",
        hidden = hidden
    )
}
