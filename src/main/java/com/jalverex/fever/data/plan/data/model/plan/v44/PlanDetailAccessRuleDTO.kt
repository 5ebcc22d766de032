/*
 * Holds an access rule's title and message from JSON and copies both unchanged into the domain
 * AccessRule through toAccessRule.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.AccessRule
import com.squareup.moshi.Json

data class PlanDetailAccessRuleDTO(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String
) {
    fun toAccessRule() = AccessRule(
        title = title,
        message = message
    )
}
