package com.jalverex.fever.data.plan.data.model.accessrule

import json.JsonField

/**
 * Body model to a validation proof of an access rule
 *
 * @property planId Id of the plan
 * @property passcode passcode of the access rule to be validated
 */
data class AccessRulesValidationProofBodyDto(
    @param:JsonField(name = "main_plan_id") val planId: Long,
    @param:JsonField(name = "token") val passcode: String,
)
