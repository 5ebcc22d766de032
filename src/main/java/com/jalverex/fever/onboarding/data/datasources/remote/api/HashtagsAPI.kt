/*
 * Declares a Retrofit interface with two suspend hashtag calls: one reads a city's hashtags, the
 * other posts a user's chosen hashtags. Both decode a HashtagsResponse.
 */
package com.jalverex.fever.onboarding.data.datasources.remote.api

import com.jalverex.fever.onboarding.data.model.remote.HashtagsRequestBody
import com.jalverex.fever.onboarding.data.model.remote.HashtagsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface HashtagsAPI {

    /**
     * The ID is placed in the path as given, and a non-2xx reply makes the call throw.
     */
    @GET("api/4.1/cities/{city_id}/hashtags/")
    suspend fun getHashtags(@Path("city_id") cityId: String): HashtagsResponse

    @POST("api/4.1/users/{user_id}/hashtags/")
    suspend fun setHashtags(@Path("user_id") userId: String, @Body hashtags: HashtagsRequestBody): HashtagsResponse
}
