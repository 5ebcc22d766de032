package com.jalverex.fever.data.plan.data.model.selector.session

import json.SerializedName2

/**
 * Rule a session's selection must satisfy. The default for neededItemTypes is an empty list, and
 * messageOnFailure may be null.
 */
data class SessionRuleDTO(
    @SerializedName2(name = "message_on_failure") val messageOnFailure: String?,
    @SerializedName2(name = "needed_item_types_any_of") val neededItemTypes: List<SessionNeededItemTypesDTO> = mutableListOf(),
    @SerializedName2(name = "is_increased_by_selected_quantity") val isIncreasedBySelectedQuantity: Boolean = false
)
