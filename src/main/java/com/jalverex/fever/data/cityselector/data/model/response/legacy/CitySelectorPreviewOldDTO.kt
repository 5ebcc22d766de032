package com.jalverex.fever.data.cityselector.data.model.response.legacy

import city.selector.CitySelectorPreview
import json.SerializedName2

/**
 * The JSON key "slug" is read into imageUrl and passed on as the domain imageUrl, so renaming
 * either side changes which value the preview shows.
 */
data class CitySelectorPreviewOldDTO(
    @SerializedName2(name = "city_id") val cityId: Long,
    @SerializedName2(name = "slug") val imageUrl: String,
    @SerializedName2(name = "thumbnail_url") val thumbnailUrl: String,
    @SerializedName2(name = "city_name") val cityName: String,
    @SerializedName2(name = "city_code") val cityCode: String,
    @SerializedName2(name = "hidden") val hidden: Boolean,
    @SerializedName2(name = "country_name") val countryName: String?,
    @SerializedName2(name = "region_abbreviation") val regionAbbreviation: String?,
) {
    /**
     * Missing country or region becomes an empty string, so the domain model never sees null for
     * them.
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
