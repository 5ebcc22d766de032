/*
 * Moshi model of a search city that implements CityInfo; every constructor parameter has a
 * default, so it can be built with no arguments, and id and currency are extra fields outside
 * CityInfo.
 */
package com.jalverex.fever.data.search.search.data.model

import com.squareup.moshi.Json
import city.CityInfo

internal data class SearchCityDTO(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "code") override val code: String = "",
    @Json(name = "name") override val name: String = "",
    @Json(name = "latitude") override val latitude: Float = 0f,
    @Json(name = "longitude") override val longitude: Float = 0f,
    @Json(name = "country") override val country: String = "",
    @Json(name = "currency") val currency: String = "",
    @Json(name = "locale") override val locale: String = ""
) : CityInfo
