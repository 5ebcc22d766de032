package com.jalverex.fever.data.plan.data.model.affiliate

import dq0.g_2

/**
 * Both channel id and affiliate are non-null, so each must be present.
 */
data class AffiliateResponse(
    @g_2(name = "channel_id")
    val channelId: String,
    @g_2(name = "affiliate")
    val affiliate: AffiliateDTO
)
