/*
 * Forwards share-info requests for a plan id to PlanShareApi and returns its Result unchanged,
 * with no caching or mapping.
 */
package app.data.repository

import domain.LocalShareInfoApi
import app.network.result.Result
import service.PlanShareApi
import share.ShareInfo

class ShareInfoRepositoryImpl(
    private val shareInfoService: PlanShareApi
) : LocalShareInfoApi {

    override suspend fun getMainPlanShareInfo(
        planId: Long
    ): Result<ShareInfo> {
        return shareInfoService.getMainPlanShareInfo(planId)
    }
}
