/*
 * Retrofit service that fetches the share text and link for a plan, with planId placed in the
 * path.
 */
package com.jalverex.fever.data.share.data.api

import retrofit2.http.GET
import retrofit2.http.Path

import com.jalverex.fever.data.share.data.api.model.ShareInfoDTO

interface ShareInfoApi {

    @GET("api/4.2/plans/{plan_id}/share_info/")
    suspend fun getMainPlanShareInfo(
        @Path("plan_id") planId: Long,
    ): ShareInfoDTO?
}
