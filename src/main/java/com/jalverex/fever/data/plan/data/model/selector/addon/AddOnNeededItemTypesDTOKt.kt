/*
 * Maps the needed item type DTO to its domain model, copying type, min and max unchanged.
 */
package com.jalverex.fever.data.plan.data.model.selector.addon

import com.jalverex.fever.data.plan.domain.model.selector.addon.AddOnNeededItemTypes

fun AddOnNeededItemTypesDTO.toAddOnNeededItemTypes(): AddOnNeededItemTypes {
    return AddOnNeededItemTypes(
        type = type,
        min = min,
        max = max
    )
}
