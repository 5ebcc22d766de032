package com.jalverex.fever.data.search.search.data.model

import Fz.g_2
import city.CityInfo

/**
 * Every field has a default, so a partial city object still builds. Missing text fields become
 * empty strings and missing coordinates become 0.
 */
internal data class SearchCityDTO(
    @g_2(name = "id") val id: Long = 0,
    @g_2(name = "code") override val code: String = "",
    @g_2(name = "name") override val name: String = "",
    @g_2(name = "latitude") override val latitude: Float = 0f,
    @g_2(name = "longitude") override val longitude: Float = 0f,
    @g_2(name = "country") override val country: String = "",
    @g_2(name = "currency") val currency: String = "",
    @g_2(name = "locale") override val locale: String = ""
) : CityInfo
