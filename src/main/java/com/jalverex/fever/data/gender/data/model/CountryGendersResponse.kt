/*
 * Moshi wrapper for the genders list in the country genders response.
 */
package com.jalverex.fever.data.gender.data.model

import com.squareup.moshi.Json

data class CountryGendersResponse(
    @Json(name = "genders") val genders: List<GenderDTO>,
)
