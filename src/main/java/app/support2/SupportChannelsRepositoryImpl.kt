/*
 * Fetches the locale's support channels through apiCall and maps each one to a PlanDto, returning
 * the ones it could parse in a Result.
 */
package app.support2

import com.jalverex.fever.data.user_support.data.api.SupportChannelsApi
import contact.PlanDto
import repository.PlansApi
import app.network.result.Result
import app.network.service.BaseService

class SupportChannelsRepositoryImpl(
    private val api: SupportChannelsApi
) : BaseService(), PlansApi {

    override suspend fun fetchChannels(locale: String): Result<List<PlanDto>> = apiCall {
        api.getSupportChannels(locale)
            .mapNotNull { channelData ->
                // Channels that cannot be parsed are skipped
                try {
                    SupportChannelMapper.fromDto(channelData)
                } catch (e: Exception) {
                    null
                }
            }
    }
}
