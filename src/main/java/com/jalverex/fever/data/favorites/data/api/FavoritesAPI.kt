/*
 * Retrofit endpoints for favorite plans. They add or remove one plan by plan_id, list favorite
 * ids, and page through full favorite plans for a city.
 */
package com.jalverex.fever.data.favorites.data.api

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.jalverex.fever.data.favorites.data.model.FavoritePlansPaginatedResponseDTO
import com.jalverex.fever.data.favorites.model.GetFavoriteIdsResponse

interface FavoritesAPI {

    /**
     * Save and remove use the same path and differ only in HTTP method, POST versus DELETE.
     * Neither one declares a result.
     */
    @POST(value = "favorites/api/1.0/plans/modify")
    suspend fun saveFavorite(@Query("plan_id") planId: String)

    @DELETE(value = "favorites/api/1.0/plans/modify")
    suspend fun removeFavorite(@Query("plan_id") planId: String)

    @GET(value = "favorites/api/1.0/plans")
    suspend fun getFavoriteIds(): GetFavoriteIdsResponse

    @GET(value = "favorites/api/1.0/plans/carousel")
    suspend fun getFavoritePlans(@Query(value = "city_code") cityCode: String, @Query(value = "page") page: Int, @Query(value = "offset") offset: Int): FavoritePlansPaginatedResponseDTO
}
