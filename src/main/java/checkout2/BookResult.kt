/*
 * Serializable booking outcome: order and ticket ids, optional discount and loyalty reward.
 */
package checkout2

import app.loyalty.LoyaltyReward
import java.io.Serializable

data class BookResult(val orderId: Long, val ticketId: Long, val discount: Double = 0.0, val loyaltyReward: LoyaltyReward? = null) : Serializable
