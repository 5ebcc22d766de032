package com.jalverex.fever.data.plan.data.model.accessrule

import json.JsonField
import androidx.annotation.Keep

/**
 * Request body for validating a plan access rule; passcode is sent under the "code" key.
 */
@Keep
data class ValidatePlanAccessRuleBody(
    @param:JsonField(name = "code") val passcode: String,
    @param:JsonField(name = "channel") val channel: String,
)
