/*
 * Request body pairing a passcode, sent as "code", with a channel string.
 */
package com.jalverex.fever.data.plan.data.model.accessrule

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class ValidatePlanAccessRuleBody(
    @param:Json(name = "code") val passcode: String,
    @param:Json(name = "channel") val channel: String,
)
