/*
 * Posts a refresh token as {"refresh": ...} and reads the new access token from the "access" key;
 * the request carries an AuthorizedRequest: False header.
 */
package com.jalverex.fever.data.api

import com.squareup.moshi.Json
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RefreshTokenApi {

    @Headers("AuthorizedRequest: False")
    @POST("api/4.2/login/refresh/")
    suspend fun refreshToken(@Body refreshBody: RefreshBody): RefreshResponse

    data class RefreshBody(@Json(name = "refresh") val refresh: String)

    data class RefreshResponse(@Json(name = "access") val accessToken: String)
}
