/*
 * Retrofit calls that add or remove a plan from favorites, returning the raw response body without
 * parsing it.
 */
package com.jalverex.fever.data.favorites.api

import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface FavoritesAPI {
    @POST("social-follow/favorites/api/1.0/plans/modify")
    suspend fun saveFavorite(@Query("plan_id") planId: String): ResponseBody

    /**
     * This uses the same path as saving a favorite, and the DELETE method alone selects removal.
     */
    @DELETE("social-follow/favorites/api/1.0/plans/modify")
    suspend fun removeFavorite(@Query("plan_id") planId: String): ResponseBody
}
