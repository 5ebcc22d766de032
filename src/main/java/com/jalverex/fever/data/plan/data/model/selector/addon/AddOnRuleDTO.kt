package com.jalverex.fever.data.plan.data.model.selector.addon

import androidx.annotation.Keep
import json.SerializedName2

/**
 * Fields with defaults fall back to an empty list and false when built without them.
 */
@Keep
data class AddOnRuleDTO(
    @SerializedName2(name = "message_on_failure") val messageOnFailure: String?,
    @SerializedName2(name = "needed_item_types_any_of") val neededItemTypes: List<AddOnNeededItemTypesDTO> = ArrayList(),
    @SerializedName2(name = "is_increased_by_selected_quantity") val isIncreasedBySelectedQuantity: Boolean = false
)
