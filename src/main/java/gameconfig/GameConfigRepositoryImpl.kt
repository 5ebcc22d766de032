/*
 * Serves game configurations by ticket id from an in-memory map, asking the configuration source
 * only when no entry is stored yet.
 */
package gameconfig

import com.jalverex.fever.data.game.domain.model.GameConfiguration
import game.configuration.GameConfigurationRepository
import app.game.GameConfigurationSource
import app.network.result.Result
import app.network.result.getOrNull
import app.network.result.success

/**
 * Game configuration repository implementation
 */
internal class GameConfigRepositoryImpl(
    private val service: GameConfigurationSource) : GameConfigurationRepository {
    // Configurations already fetched, keyed by ticket id
    private val cache = LinkedHashMap<Long, GameConfiguration>()

    override suspend fun getGameConfiguration(ticketId: Long): Result<GameConfiguration?> {
        val config = cache[ticketId]
        if (config != null) {
            return config.success()
        }

        val result = service.getGameConfiguration(ticketId)
        // Only a value that getOrNull yields is stored, so calls that got no value reach the
        // source again next time.
        result.getOrNull()?.let { cache[ticketId] = it }
        return result
    }

}
