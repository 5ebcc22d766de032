package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.domain.model.plan.AccessRule
import json.SerializedName2

/**
 * Both fields are non-null, so title and message are always present.
 */
data class PlanDetailAccessRuleDTO(
    @SerializedName2(name = "title") val title: String,
    @SerializedName2(name = "message") val message: String
) {
    /**
     * Copies title and message unchanged.
     */
    fun toAccessRule() = AccessRule(
        title = title,
        message = message
    )
}
