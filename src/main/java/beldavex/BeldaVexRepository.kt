/*
 * Declares a suspending lookup of a BeldaVexConfig by ticket id, wrapped in a Result.
 */
package beldavex

import app.network.result.Result
import beldavex.BeldaVexConfig

interface BeldaVexRepository {
    suspend fun getBeldaVexConfiguration(
        ticketId: Long,
    ): Result<BeldaVexConfig>
}
