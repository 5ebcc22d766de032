/*
 * Declares one suspending call that returns a plan's main share info, looked up by a Long plan id
 * and wrapped in Result.
 */
package app.remote.api

import app.network.result.Result
import share.ShareInfo

interface PlanShareApi {
    suspend fun getMainPlanShareInfo(planId: Long): Result<ShareInfo>
}
