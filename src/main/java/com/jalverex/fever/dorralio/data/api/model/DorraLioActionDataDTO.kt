/*
 * Parsed action: an action string, an integer top-up plan id and an optional wallet preview read
 * from key virtual_wallet_preview.
 */
package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json

data class DorraLioActionDataDTO(
    @Json(name = "top_up_plan_id") val topUpPlanId: Int,
    @Json(name = "virtual_wallet_preview") val dorraLioPreview: DorraLioPreviewDTO?,
    @Json(name = "action") val action: String,
) {
}
