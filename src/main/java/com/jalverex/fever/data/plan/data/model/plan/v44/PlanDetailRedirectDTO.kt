package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.RedirectTo
import json.SerializedName2

data class PlanDetailRedirectDTO(
    @SerializedName2(name = "mainplan_id")
    val mainPlanId: Long
) {
    /**
     * Wraps only the main plan id; no other redirect data is carried.
     */
    fun toRedirectTo() = RedirectTo(mainPlanId)
}
