/*
 * Holds a JSON add-on rule: needed item types matched any-of, an optional failure message, and a
 * quantity-scaling flag.
 */
package com.jalverex.fever.data.plan.data.model.selector.addon

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Constructor defaults are an empty needed list and a false flag.
 */
@Keep
data class AddOnRuleDTO(
    @Json(name = "message_on_failure") val messageOnFailure: String?,
    @Json(name = "needed_item_types_any_of") val neededItemTypes: List<AddOnNeededItemTypesDTO> = ArrayList(),
    @Json(name = "is_increased_by_selected_quantity") val isIncreasedBySelectedQuantity: Boolean = false
)
