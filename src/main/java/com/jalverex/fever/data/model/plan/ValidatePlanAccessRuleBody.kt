package com.jalverex.fever.data.model.plan

import io.realm.internal.Keep
import serialization.SerializedName2

/**
 * Request body; the passcode is sent under the JSON key "code".
 */
@Keep
data class ValidatePlanAccessRuleBody(
    @SerializedName2(name = "code") val passcode: String
)
