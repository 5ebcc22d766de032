package com.jalverex.fever.data.plan.domain.model.accessrule

/**
 * Class to represent the proof of an access rule validation
 *
 * @property passcode passcode used to validate the access rule
 * @property planId Id of the plan
 */
data class AccessRuleValidationProof(
    val passcode: String,
    val planId: Long,
)
