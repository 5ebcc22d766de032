/*
 * Moshi request body sending the passcode under the JSON key code.
 */
package com.jalverex.fever.data.model.plan

import io.realm.internal.Keep
import com.squareup.moshi.Json

@Keep
data class ValidatePlanAccessRuleBody(
    @Json(name = "code") val passcode: String
)
