/*
 * Fulfils the repository contract by passing the config lookup for a ticket straight to the remote
 * service, unchanged.
 */
package app.beldavex

import app.network.result.Result
import beldavex.BeldaVexConfig
import beldavex.BeldaVexRepository
import seasonpassservice.BeldaVexService

class BeldaVexRemoteDataSource(private val service: BeldaVexService) : BeldaVexRepository {
    override suspend fun getBeldaVexConfiguration(ticketId: Long): Result<BeldaVexConfig> = service.getBeldaVexConfiguration(ticketId)


}
