package app.game

import app.network.result.Result
import com.jalverex.fever.data.game.domain.model.GameConfiguration

/**
 * A null configuration inside a successful result is allowed, so callers must handle both failure
 * and absence.
 */
interface GameConfigurationSource {
    /**
     * Retrieves the game configuration associated with the given [ticketId].
     */
    suspend fun getGameConfiguration(ticketId: Long): Result<GameConfiguration?>
}
