package com.jalverex.fever.data.loyalty.data.model

import json.JsonField

/**
 * Every field is nullable, so callers must handle a missing status, url or faq.
 */
open class LoyaltyInfoDTO(
    @JsonField(name = "status") open val loyaltyStatus: LoyaltyStatusDTO?,
    @JsonField(name = "instructions_url") val instructionsUrl: String?,
    @JsonField(name = "faq") val faqData: FaqDataDTO?,
)
