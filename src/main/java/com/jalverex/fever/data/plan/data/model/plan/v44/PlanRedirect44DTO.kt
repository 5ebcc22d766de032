/*
 * Holds the id read from the mainplan_id JSON key and maps it to the domain RedirectTo, whose
 * planId is that id unchanged.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.RedirectTo
import com.squareup.moshi.Json

data class PlanRedirect44DTO(
    @Json(name = MAIN_PLAN_ID)
    private val mainPlanId: Long
) {

    fun toRedirectTo(): RedirectTo {
        return RedirectTo(
            planId = mainPlanId
        )
    }

    companion object {
        private const val MAIN_PLAN_ID = "mainplan_id"
    }
}
