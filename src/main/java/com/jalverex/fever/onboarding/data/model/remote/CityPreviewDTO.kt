package com.jalverex.fever.onboarding.data.model.remote

import android.os.Parcelable
import dq0.g_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a city can go through a Bundle; only countryName and regionAbbreviation may be
 * missing from the payload.
 */
@Parcelize
data class CityPreviewDTO(
    @g_2(name = "id") val id: Long,
    @g_2(name = "name") val name: String,
    @g_2(name = "country_name") val countryName: String?,
    @g_2(name = "region_abbreviation") val regionAbbreviation: String?,
    @g_2(name = "code") val code: String,
    @g_2(name = "slug") val slug: String,
    @g_2(name = "thumbnail") val thumbnail: String,
    @g_2(name = "language") val language: String,
    @g_2(name = "hidden") val hidden: Boolean
) : Parcelable
