package remote

import app.network.result.Result

/**
 * Adds or removes one plan from the user's favorites on the server.
 */
interface FavoritesRemoteSource {
    suspend fun addFavorite(planId: String): Result<Boolean>
    suspend fun removeFavorite(planId: String): Result<Boolean>
}
