package remote

import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.data.favorites.api.FavoritesAPI

/**
 * A call that returns is a change the server made; any failure comes back as Result.Error.
 */
class FavoritesRemoteSourceImpl(
    private val favoritesAPI: FavoritesAPI
) : BaseService(), FavoritesRemoteSource {

    override suspend fun addFavorite(planId: String): Result<Boolean> = apiCall {
        favoritesAPI.saveFavorite(planId).close()
        true
    }

    override suspend fun removeFavorite(planId: String): Result<Boolean> = apiCall {
        favoritesAPI.removeFavorite(planId).close()
        true
    }
}
