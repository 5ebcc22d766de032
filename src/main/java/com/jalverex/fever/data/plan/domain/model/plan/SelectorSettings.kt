/*
 * Serializable pairing of a selection type and a view layout; built with no arguments, it defaults
 * to MULTI and VERTICAL.
 */
package com.jalverex.fever.data.plan.domain.model.plan

import java.io.Serializable

data class SelectorSettings(
    val type: Type = Type.MULTI,
    val viewConfiguration: ViewConfiguration = ViewConfiguration.VERTICAL
) : Serializable {
    enum class Type {
        SINGLE, MULTI
    }

    enum class ViewConfiguration {
        HORIZONTAL, VERTICAL, DETAILED
    }
}
