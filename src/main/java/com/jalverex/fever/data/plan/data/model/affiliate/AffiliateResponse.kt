/*
 * Moshi payload that pairs a channel id with one required nested affiliate.
 */
package com.jalverex.fever.data.plan.data.model.affiliate

import com.squareup.moshi.Json

data class AffiliateResponse(
    @Json(name = "channel_id")
    val channelId: String,
    @Json(name = "affiliate")
    val affiliate: AffiliateDTO
)
