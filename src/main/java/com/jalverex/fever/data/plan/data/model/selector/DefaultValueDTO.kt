package com.jalverex.fever.data.plan.data.model.selector

import dq0.g_2

/**
 * Both bounds are nullable, so a range may arrive open at either end or carry no bounds at all.
 */
data class DefaultValueDTO(
    @g_2(name = "from") val from: String?,
    @g_2(name = "to") val to: String?
)
