/*
 * Fetches a game's configuration by id through GameApi, with BaseService's apiCall wrapping the
 * request so callers get a Result.
 */
package game.repository

import app.game.GameConfigurationSource
import app.network.result.Result
import app.network.service.BaseService
import com.jalverex.fever.data.game.data.api.GameApi
import com.jalverex.fever.data.game.domain.model.GameConfiguration

class GameConfigurationRepository(api: GameApi) : BaseService(), GameConfigurationSource {
    private val api = api

    override suspend fun getGameConfiguration(gameId: Long): Result<GameConfiguration> {
        return apiCall { api.getGameConfiguration(gameId) }
    }
}
