package com.jalverex.fever.dorralio.data.api.model

import Fz.g_2
import androidx.annotation.Keep

/**
 * The plan id is a Long here while DorraLioActionDataDTO holds topUpPlanId as an Int.
 */
@Keep
data class DorraLioActionWebViewGoToPlanPayload(
    @g_2(name = "plan_id") val planId: Long
)
