/*
 * Maps view-configuration DTOs to domain objects. toViewConfiguration returns null for any type
 * other than TOGGLE or STEPPER, and that null makes PlanAddOnDTO.toAddOn drop the add-on.
 */
package com.jalverex.fever.data.plan.data.model.selector.addon

import com.jalverex.fever.data.plan.domain.model.selector.addon.AllowedRange
import com.jalverex.fever.data.plan.domain.model.selector.addon.ViewConfiguration

fun AllowedRangeDTO.toAllowedRange(): AllowedRange {
	return AllowedRange(min = this.min, max = max, step = step)
}

fun ViewConfigurationDTO.toViewConfiguration(): ViewConfiguration? {
	val viewType = when (this.type) {
		ViewConfigurationDTO.Type.TOGGLE -> ViewConfiguration.Type.TOGGLE
		ViewConfigurationDTO.Type.STEPPER -> ViewConfiguration.Type.STEPPER
		else -> null
	}
	// The allowed range is optional and stays null in the result when the DTO has none.
	return if (viewType != null) {
		ViewConfiguration(type = viewType, allowedRange = this.allowedRange?.toAllowedRange())
	} else null
}
