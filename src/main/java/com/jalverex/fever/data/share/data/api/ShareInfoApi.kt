package com.jalverex.fever.data.share.data.api

import CE.f_2
import CE.s_2

import com.jalverex.fever.data.share.data.api.model.ShareInfoDTO

interface ShareInfoApi {

    /**
     * The result is nullable, so callers must handle absent share info.
     */
    @f_2("api/4.2/plans/{plan_id}/share_info/")
    suspend fun getMainPlanShareInfo(
        @s_2("plan_id") planId: Long,
    ): ShareInfoDTO?
}
