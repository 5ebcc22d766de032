package seasonpassservice

import app.network.result.Result
import app.network.service.BaseService
import beldavex.BeldaVexConfig
import beldavex.mapping.toBeldaVex
import com.jalverex.fever.data.beldavex.data.api.BeldaVexApi

/** The season pass API, its answers mapped and wrapped in a Result. */
class BeldaVexService(private val api: BeldaVexApi) : BaseService() {
    suspend fun getBeldaVexConfiguration(ticketId: Long): Result<BeldaVexConfig> =
        apiCall { api.getBeldaVexConfiguration(ticketId).toBeldaVex() }
}
