/*
 * Pointer to a main plan, passed unchanged into the domain RedirectTo by toRedirectTo.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.RedirectTo
import com.squareup.moshi.Json

data class PlanDetailRedirectDTO(
    @Json(name = "mainplan_id")
    val mainPlanId: Long
) {
    fun toRedirectTo() = RedirectTo(mainPlanId)
}
