/*
 * A city summary that Moshi maps from snake_case JSON keys. Country name and region abbreviation
 * may be null, and all other fields are required.
 */
package com.jalverex.fever.onboarding.data.model.remote

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be put in bundles.
 */
@Parcelize
data class CityPreviewDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "country_name") val countryName: String?,
    @Json(name = "region_abbreviation") val regionAbbreviation: String?,
    @Json(name = "code") val code: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "thumbnail") val thumbnail: String,
    @Json(name = "language") val language: String,
    @Json(name = "hidden") val hidden: Boolean
) : Parcelable
