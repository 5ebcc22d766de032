package com.jalverex.fever.dorralio.data.model

import json.SerializedName2

data class WristbandActionDataDTO(
    @SerializedName2(name = "top_up_plan_id")
    val topUpPlanId: Int,
    @SerializedName2(name = "virtual_wallet_preview")
    val dorraLioPreview: DorraLioPreviewDTO?,
    @SerializedName2(name = "action")
    val action: String,
)
