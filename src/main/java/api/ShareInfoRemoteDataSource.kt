/*
 * Fetches a plan's share info through ShareInfoApi on the injected ioDispatcher, with apiCall
 * wrapping the request into a Result. It then converts the returned DTO into the domain ShareInfo
 * with ShareInfoMapper.
 */
package api

import app.network.result.Result
import app.network.result.mapSuspend
import app.network.service.BaseService
import share.ShareInfoMapper
import com.jalverex.fever.data.api.ShareInfoApi
import kotlinx.coroutines.CoroutineDispatcher
import shareinfo.ShareInfo
import app.remote.api.PlanShareApi

internal class ShareInfoRemoteDataSource(
    private val shareInfoApi: ShareInfoApi,
    private val ioDispatcher: CoroutineDispatcher
) : BaseService(), PlanShareApi {
    override suspend fun getMainPlanShareInfo(planId: Long): Result<ShareInfo> =
        apiCall(coroutineContext = ioDispatcher) {
            shareInfoApi.getMainPlanShareInfo(planId)
        }.mapSuspend { shareInfoDto ->
            ShareInfoMapper.toShareInfo(shareInfoDto)
        }
}
