/*
 * Moshi response for loyalty status: a nullable status and FAQ next to a required instructions URL
 * string.
 */
package com.jalverex.fever.loyalty.data

import com.jalverex.fever.loyalty.model.LoyaltyStatus
import com.squareup.moshi.Json

/**
 * Open, with status open too, so a subclass can override status.
 */
open class GetLoyaltyStatusResponse(
    @Json(name = "status")
    open val status: LoyaltyStatus?,
    @Json(name = "instructions_url")
    val instructionsUrl: String,
    @Json(name = "faq")
    val faq: FaqData?,
)
