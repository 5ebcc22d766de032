package com.jalverex.fever.data.favorites.data.api

import CE.b_2
import CE.f_2
import CE.o_2
import CE.t_2
import com.jalverex.fever.data.favorites.data.model.FavoritePlansPaginatedResponseDTO
import com.jalverex.fever.data.favorites.model.GetFavoriteIdsResponse

interface FavoritesAPI {

    /**
     * Saving and removing use the same path and the same plan_id parameter; only the HTTP verb
     * annotation differs.
     */
    @o_2(value = "favorites/api/1.0/plans/modify")
    suspend fun saveFavorite(@t_2("plan_id") planId: String)

    @b_2(value = "favorites/api/1.0/plans/modify")
    suspend fun removeFavorite(@t_2("plan_id") planId: String)

    @f_2(value = "favorites/api/1.0/plans")
    suspend fun getFavoriteIds(): GetFavoriteIdsResponse

    /**
     * Takes both page and offset, and both are sent on every call.
     */
    @f_2(value = "favorites/api/1.0/plans/carousel")
    suspend fun getFavoritePlans(@t_2(value = "city_code") cityCode: String, @t_2(value = "page") page: Int, @t_2(value = "offset") offset: Int): FavoritePlansPaginatedResponseDTO
}
