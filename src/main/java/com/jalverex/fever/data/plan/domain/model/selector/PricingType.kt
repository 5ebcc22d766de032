/*
 * Names four pricing kinds as plain constants with no behavior of their own.
 */
package com.jalverex.fever.data.plan.domain.model.selector

enum class PricingType {
    FIXED_AMOUNT,
    FIXED_AMOUNT_PER_INDIVIDUAL_TICKET,
    PERCENTAGE_OVER_BASE_PRICE,
    FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES
}
