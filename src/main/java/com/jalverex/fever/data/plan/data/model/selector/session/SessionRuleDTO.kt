/*
 * Session rule read from JSON that groups SessionNeededItemTypesDTO entries; a missing item list
 * becomes empty and a missing flag becomes false.
 */
package com.jalverex.fever.data.plan.data.model.selector.session

import com.squareup.moshi.Json

data class SessionRuleDTO(
    @Json(name = "message_on_failure") val messageOnFailure: String?,
    @Json(name = "needed_item_types_any_of") val neededItemTypes: List<SessionNeededItemTypesDTO> = mutableListOf(),
    @Json(name = "is_increased_by_selected_quantity") val isIncreasedBySelectedQuantity: Boolean = false
)
