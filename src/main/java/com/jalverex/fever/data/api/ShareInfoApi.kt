/*
 * Retrofit endpoint that loads a plan's share info, keyed by a numeric plan id.
 */
package com.jalverex.fever.data.api

import com.jalverex.fever.data.model.shareinfo.ShareInfoDTO
import retrofit2.http.GET
import retrofit2.http.Path

interface ShareInfoApi {

    @GET("api/4.2/plans/{plan_id}/share_info/")
    suspend fun getMainPlanShareInfo(
        @Path(value = "plan_id") planId: Long
    ): ShareInfoDTO
}
