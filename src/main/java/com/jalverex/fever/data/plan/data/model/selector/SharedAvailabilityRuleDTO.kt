/*
 * Wraps the JSON list of item types that must all share one availability.
 */
package com.jalverex.fever.data.plan.data.model.selector

import com.squareup.moshi.Json

data class SharedAvailabilityRuleDTO(
    @Json(name = "item_types_sharing_availability_all_of") val itemTypesSharingAvailabilityAllOf: List<SharedAvailabilityItemTypeDTO>,
)
