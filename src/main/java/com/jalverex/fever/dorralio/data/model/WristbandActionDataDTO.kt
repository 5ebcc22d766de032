/*
 * Holds a wristband action from JSON, where the wallet preview may be null but the plan id and
 * action may not.
 */
package com.jalverex.fever.dorralio.data.model

import com.squareup.moshi.Json

data class WristbandActionDataDTO(
    @Json(name = "top_up_plan_id")
    val topUpPlanId: Int,
    @Json(name = "virtual_wallet_preview")
    val dorraLioPreview: DorraLioPreviewDTO?,
    @Json(name = "action")
    val action: String,
)
