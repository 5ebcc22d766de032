/*
 * Retrofit call that lists the genders offered for a country code, decoded into
 * CountryGendersResponse.
 */
package com.jalverex.fever.data.gender.data.api

import com.jalverex.fever.data.gender.data.model.CountryGendersResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface CountryGendersApi {

    /**
     * With no leading slash, this path is appended to the base URL's path.
     */
    @GET("api/4.2/countries/{country_code}/genders/")
    suspend fun getGenders(@Path("country_code") countryCode: String): CountryGendersResponse
}
