/*
 * Loyalty status model; every field is nullable, and the class and its status field are open.
 */
package com.jalverex.fever.data.loyalty.data.model

import com.squareup.moshi.Json

open class LoyaltyInfoDTO(
    @Json(name = "status") open val loyaltyStatus: LoyaltyStatusDTO?,
    @Json(name = "instructions_url") val instructionsUrl: String?,
    @Json(name = "faq") val faqData: FaqDataDTO?,
)
