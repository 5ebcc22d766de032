/*
 * Holds the Moshi-parsed view configuration of an add-on: a widget type and an optional allowed
 * range.
 */
package com.jalverex.fever.data.plan.data.model.selector.addon

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ViewConfigurationDTO(
	@Json(name = "type") val type: Type,
	@Json(name = "allowed_range") val allowedRange: AllowedRangeDTO?
) {
	enum class Type(private val value: String) {
		UNKNOWN("unknown"),
		@Json(name = "toggle") TOGGLE("toggle"),
		@Json(name = "stepper") STEPPER("stepper")
	}
}
