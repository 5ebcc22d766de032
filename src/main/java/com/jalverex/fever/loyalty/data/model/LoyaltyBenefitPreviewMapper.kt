/*
 * Maps the data-layer benefit preview DTO onto the domain sealed type, copying title and level
 * icon plus each variant's own fields unchanged.
 */
package com.jalverex.fever.loyalty.data.model

import com.jalverex.fever.loyalty.model.LoyaltyBenefitPreview

/**
 * Converts a LoyaltyBenefitPreviewDTO to a LoyaltyBenefitPreview model.
 */
fun LoyaltyBenefitPreviewDTO.toLoyaltyBenefitPreview(): LoyaltyBenefitPreview {
    // With no else branch, this when must cover every DTO subtype, so an unmapped new subtype
    // fails to compile here.
    return when (this) {
        is LoyaltyBenefitPreviewDTO.Cashback ->
            LoyaltyBenefitPreview.Cashback(
                title = title,
                levelIcon = levelIcon,
                cashback = cashback,
                currency = currency
            )

        is LoyaltyBenefitPreviewDTO.Points ->
            LoyaltyBenefitPreview.Points(
                title = title,
                levelIcon = levelIcon,
                userPoints = userPoints,
                pointsToEarn = pointsToEarn
            )
    }
}
