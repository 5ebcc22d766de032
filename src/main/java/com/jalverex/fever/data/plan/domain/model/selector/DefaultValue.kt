/*
 * Serializable pair of nullable from and to strings with no defaults.
 */
package com.jalverex.fever.data.plan.domain.model.selector

import java.io.Serializable

data class DefaultValue(
    val from: String?,
    val to: String?,
) : Serializable
