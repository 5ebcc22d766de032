package com.jalverex.fever.data.plan.data.model.plan

import json.JsonName

/**
 * Every field has a default, so a payload missing any key still parses; ids fall back to 0 and
 * strings to empty.
 */
data class DefaultSessionDTO(
    @JsonName(name = "id")
    val id: Long = 0L,
    @JsonName(name = "plan_id")
    val planId: Long = 0L,
    @JsonName(name = "starts_at_iso")
    val startsAtIso: String = "",
    @JsonName(name = "expiration_iso")
    val expirationIso: String = "",
    @JsonName(name = "attend_text")
    val ctaButtonMessage: String? = null,
    @JsonName(name = "places")
    val placeIdList: List<Long> = emptyList(),
)
