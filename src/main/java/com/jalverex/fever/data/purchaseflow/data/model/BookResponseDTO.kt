/*
 * Maps a booking response carrying the applied discount, ticket and order IDs, and optional
 * cash-back and points loyalty rewards.
 */
package com.jalverex.fever.data.purchaseflow.data.model

import com.jalverex.fever.data.loyalty.data.model.LoyaltyCashBackRewardDTO
import com.jalverex.fever.data.loyalty.data.model.LoyaltyPointsRewardDTO
import com.squareup.moshi.Json

/**
 * Only the two loyalty rewards are nullable; the discount, ticket ID and order ID are declared
 * non-null.
 */
data class BookResponseDTO(
    @Json(name = "discount_applied")
    val discountApplied: Double,
    @Json(name = "ticket_id")
    val ticketId: Long,
    @Json(name = "order_id")
    val orderId: Long,
    @Json(name = "loyalty")
    val loyaltyCashReward: LoyaltyCashBackRewardDTO?,
    @Json(name = "loyalty_points")
    val loyaltyPointsReward: LoyaltyPointsRewardDTO?,
)
