/*
 * Holds the Moshi JSON shape of a quantity-matching rule. Every field has a default, so a missing
 * key yields, for example, an empty types list, the UNKNOWN strategy or an upper-bound factor of
 * 1.
 */
package com.jalverex.fever.data.plan.data.model.selector.addon

import com.squareup.moshi.Json

data class QuantityMatchingRuleDTO(
	@Json(name = "message_on_failure") val messageOnFailure: String = "",
	@Json(name = "types") val types: List<String> = emptyList(),
	@Json(name = "selection_strategy") val selectionStrategy: Strategy = Strategy.UNKNOWN,
	@Json(name = "selection_upper_bound_factor") val selectionUpperBoundFactor: Float = 1F,
	@Json(name = "should_display_price_label_per_ticket") val shouldDisplayPriceLabelPerTicket: Boolean = false
) {
	enum class Strategy {
		@Json(name = "unknown") UNKNOWN,
		@Json(name = "full_range") FULL_RANGE,
		@Json(name = "bounds") BOUNDS
	}
}
