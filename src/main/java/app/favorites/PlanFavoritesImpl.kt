/*
 * Implements the favorites contract by passing each plan id straight to the remote source and
 * returning its Result unchanged, with no caching or local state.
 */
package app.favorites

import remote.FavoritesRemoteSource
import app.network.result.Result

class PlanFavoritesImpl(
    private val favoritesService: FavoritesRemoteSource
) : PlanFavorites {
    override suspend fun addFavorite(planId: String): Result<Boolean> {
        return favoritesService.addFavorite(planId)
    }

    override suspend fun removeFavorite(planId: String): Result<Boolean> {
        return favoritesService.removeFavorite(planId)
    }
}
