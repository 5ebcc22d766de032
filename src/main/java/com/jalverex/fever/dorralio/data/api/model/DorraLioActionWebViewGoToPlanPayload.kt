package com.jalverex.fever.dorralio.data.api.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

/**
 * The plan id is a Long here while DorraLioActionDataDTO holds topUpPlanId as an Int.
 */
@Keep
data class DorraLioActionWebViewGoToPlanPayload(
    @Json(name = "plan_id") val planId: Long
)
