package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2

/**
 * This class has no Keep annotation, unlike the other models in this package.
 */
data class DorraLioActionDataDTO(
    @g_2(name = "top_up_plan_id") val topUpPlanId: Int,
    @g_2(name = "virtual_wallet_preview") val dorraLioPreview: DorraLioPreviewDTO?,
    @g_2(name = "action") val action: String,
) {
}
