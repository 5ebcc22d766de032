/*
 * Retrofit endpoint loading a city's stories; the nullable result lets a null body, as on a 204
 * reply, arrive as null.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.story.GetStoriesResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface StoriesApi {

    @GET("api/4.1/cities/{city_id}/stories/")
    @Headers("CachingEnabled: True")
    suspend fun getStoriesByCityId(@Path(value = "city_id") cityId: String): GetStoriesResponse?
}
