/*
 * Holds one plan session as read from JSON by Moshi, with each property bound to the snake_case
 * key named in its Json annotation, and attend_text mapped to a nullable property.
 */
package com.jalverex.fever.data.plan.data.model.plan

import com.squareup.moshi.Json

data class DefaultSessionDTO(
    @Json(name = "id")
    val id: Long = 0L,
    @Json(name = "plan_id")
    val planId: Long = 0L,
    @Json(name = "starts_at_iso")
    val startsAtIso: String = "",
    @Json(name = "expiration_iso")
    val expirationIso: String = "",
    @Json(name = "attend_text")
    val ctaButtonMessage: String? = null,
    @Json(name = "places")
    val placeIdList: List<Long> = emptyList(),
)
