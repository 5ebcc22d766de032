/*
 * Serializable range with a step, where only max can change after construction.
 */
package com.jalverex.fever.data.plan.domain.model.selector.addon

import java.io.Serializable

data class AllowedRange(
    val min: Int,
    var max: Int,
    val step: Int,
) : Serializable
