/*
 * Suspending fetch of share info for a plan by numeric id; the wrapped value may be null.
 */
package app.api

import app.network.result.Result
import lf.ShareInfo

interface PlanShareApi {

    suspend fun getMainPlanShareInfo(
        planId: Long
    ): Result<ShareInfo?>
}
