package purchaseflow.mapping

import app.loyalty.LoyaltyReward
import app.loyalty.mapper.toCashBackReward
import app.loyalty.mapper.toPointsReward
import checkout2.BookResult
import com.jalverex.fever.data.purchaseflow.data.model.BookResponseDTO

/**
 * Copies order, ticket and discount fields unchanged and attaches at most one loyalty reward.
 */
fun BookResponseDTO.toBookSummary(): BookResult {
    // Falls back to the points reward when there is no mappable cash-back reward
    val loyaltyReward: LoyaltyReward? =
        loyaltyCashReward?.toCashBackReward()
            ?: loyaltyPointsReward?.toPointsReward()

    // loyaltyReward is null when neither reward is present or mappable.
    return BookResult(orderId, ticketId, discountApplied, loyaltyReward)
}
