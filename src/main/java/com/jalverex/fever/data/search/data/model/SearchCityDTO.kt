/*
 * Describes a city from the search backend and exposes it through City2, with a zero or empty
 * default for every field.
 */
package com.jalverex.fever.data.search.data.model

import city.City2
import com.squareup.moshi.Json

/**
 * Only id and currency are extra; the other fields override City2 members.
 */
data class SearchCityDTO(
    @Json(name = "id")
    val id: Long = 0L,

    @Json(name = "code")
    override val code: String = "",

    @Json(name = "name")
    override val name: String = "",

    @Json(name = "latitude")
    override val latitude: Float = 0.toFloat(),

    @Json(name = "longitude")
    override val longitude: Float = 0.toFloat(),

    @Json(name = "country")
    override val country: String = "",

    @Json(name = "currency")
    val currency: String = "",

    @Json(name = "locale")
    override val locale: String = "",

    ) : City2
