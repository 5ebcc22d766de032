package com.jalverex.fever.data.plan.data.model.accessrule

import com.squareup.moshi.Json

/**
 * Body model to a validation proof of an access rule
 *
 * @property planId Id of the plan
 * @property passcode passcode of the access rule to be validated
 */
data class AccessRulesValidationProofBodyDto(
    @param:Json(name = "main_plan_id") val planId: Long,
    @param:Json(name = "token") val passcode: String,
)
