package repository

import app.network.result.Result
import contact.PlanDto

/** The support channels of a city (app.support2.SupportChannelsRepositoryImpl). */
interface PlansApi {
    suspend fun fetchChannels(locale: String): Result<List<PlanDto>>
}
