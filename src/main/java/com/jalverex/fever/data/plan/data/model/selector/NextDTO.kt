package com.jalverex.fever.data.plan.data.model.selector

import dq0.g_2

/**
 * Both date and days stay raw strings here, and either may be null when nothing follows.
 */
data class NextDTO(
    @g_2(name = "date") val date: String?,
    @g_2(name = "days") val days: String?,
) {
    companion object {}
}
