/*
 * Bundles nullable loyalty status, instructions and FAQ; the latter two default to null.
 */
package com.jalverex.fever.loyalty.model

import com.jalverex.fever.loyalty.data.FaqData

class LoyaltyInfo(
    val loyaltyStatus: LoyaltyStatus?,
    val instructions: String? = null,
    val faq: FaqData? = null
)
