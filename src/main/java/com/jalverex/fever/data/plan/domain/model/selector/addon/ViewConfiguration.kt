/*
 * View settings for an add-on: a toggle by default, or a stepper with an optional allowed range.
 */
package com.jalverex.fever.data.plan.domain.model.selector.addon

import java.io.Serializable

data class ViewConfiguration(
    val type: Type = Type.TOGGLE,
    val allowedRange: AllowedRange? = null,
) : Serializable {
    /**
     * Each constant carries a lowercase text value that only the enum itself can read.
     */
    enum class Type(private val value: String) {
        TOGGLE("toggle"), STEPPER("stepper")
    }
}
