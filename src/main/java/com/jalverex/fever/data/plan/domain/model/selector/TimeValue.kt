/*
 * Serializable time option with nullable from and to strings and a free-selection map.
 */
package com.jalverex.fever.data.plan.domain.model.selector

import java.io.Serializable

data class TimeValue(
    val from: String?,
    val to: String?,
    val freeSelectionMap: FreeSelectionMap?
) : Serializable
