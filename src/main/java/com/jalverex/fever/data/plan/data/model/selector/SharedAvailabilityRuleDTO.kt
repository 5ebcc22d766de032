package com.jalverex.fever.data.plan.data.model.selector

import json.SerializedName2

/**
 * Lists item types that share availability; every entry applies together.
 */
data class SharedAvailabilityRuleDTO(
    @SerializedName2(name = "item_types_sharing_availability_all_of") val itemTypesSharingAvailabilityAllOf: List<SharedAvailabilityItemTypeDTO>,
)
