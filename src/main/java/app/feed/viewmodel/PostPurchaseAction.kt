/*
 * Closed set of follow-ups after a purchase: two cases carry a ticket or a rate plan, and two data
 * objects carry nothing, print by name and compare equal.
 */
package app.feed.viewmodel

import com.jalverex.fever.data.model.rate.RatePlan
import com.jalverex.fever.data.model.ticket.Ticket

sealed class PostPurchaseAction {
    data class TicketShortcut(val ticket: Ticket): PostPurchaseAction()

    data class RatePostPlan(val ratePlan: RatePlan): PostPurchaseAction()

    data object LoyaltyCashbackOnboarding: PostPurchaseAction()

    data object LoyaltyPointsOnboarding: PostPurchaseAction()
}
