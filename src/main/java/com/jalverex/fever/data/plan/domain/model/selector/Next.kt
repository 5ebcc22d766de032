/*
 * Holds nullable date and days strings; empty() returns an instance with both set to null.
 */
package com.jalverex.fever.data.plan.domain.model.selector

data class Next(
    val date: String?,
    val days: String?,
) {
    companion object {
        fun empty(): Next = Next(null, null)
    }
}
