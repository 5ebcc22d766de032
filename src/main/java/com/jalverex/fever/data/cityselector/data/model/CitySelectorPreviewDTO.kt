/*
 * Holds a city preview as Moshi parses it and converts it into the app's preview model.
 */
package com.jalverex.fever.data.cityselector.data.model

import com.squareup.moshi.Json
import preview.CitySelectorPreviewModel

data class CitySelectorPreviewDTO(
    @Json(name = "city_id") val cityId: Long,
    @Json(name = "slug") val imageUrl: String,
    @Json(name = "thumbnail_url") val thumbnailUrl: String,
    @Json(name = "city_name") val cityName: String,
    @Json(name = "city_code") val cityCode: String,
    @Json(name = "hidden") val hidden: Boolean,
    @Json(name = "country_name") val countryName: String?,
    @Json(name = "region_abbreviation") val regionAbbreviation: String?
) {
    /**
     * The JSON "slug" value, stored in imageUrl, becomes slugifiedNamePreview, and thumbnailUrl
     * becomes imageUrlLegacy. A null country or region turns into an empty string, so the model
     * never receives null for either.
     */
    fun toPreviewModel() = CitySelectorPreviewModel(
        cityId = cityId,
        imageUrlLegacy = thumbnailUrl,
        slugifiedNamePreview = imageUrl,
        cityName = cityName,
        countryName = countryName.orEmpty(),
        regionAbbreviation = regionAbbreviation.orEmpty(),
        cityCode = cityCode,
        hidden = hidden
    )
}
