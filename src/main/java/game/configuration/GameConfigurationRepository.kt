package game.configuration

import app.network.result.Result
import com.jalverex.fever.data.game.domain.model.GameConfiguration

/** The game configuration of a ticket, as the ticket detail asks for it. */
interface GameConfigurationRepository {
    suspend fun getGameConfiguration(ticketId: Long): Result<GameConfiguration?>
}
