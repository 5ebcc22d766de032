/*
 * Retrofit endpoint that downloads the country dial-code list as one JSON file.
 */
package com.jalverex.fever.data.phonenumber.data.api

import com.jalverex.fever.data.phonenumber.data.model.response.GetPhonePrefixesResponse
import retrofit2.http.GET

interface PhonePrefixApi {
    @GET("phone-prefixes.json")
    suspend fun getPrefixes(): GetPhonePrefixesResponse
}
