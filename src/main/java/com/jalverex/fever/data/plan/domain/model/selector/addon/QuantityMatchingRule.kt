/*
 * Settings for matching an add-on's quantity to the listed types: failure message, selection
 * strategy, upper-bound factor and a per-ticket price label flag.
 */
package com.jalverex.fever.data.plan.domain.model.selector.addon

import java.io.Serializable

data class QuantityMatchingRule(
    val messageOnFailure: String = "",
    val types: List<String> = listOf(),
    val selectionStrategy: Strategy = Strategy.FULL_RANGE,
    val selectionUpperBoundFactor: Float = 1f,
    val shouldDisplayPriceLabelPerTicket: Boolean = false,
) : Serializable {
    /**
     * FULL_RANGE is the default when no strategy is given.
     */
    enum class Strategy {
        FULL_RANGE,

        BOUNDS
    }
}
