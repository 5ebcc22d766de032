/*
 * Three outcomes for the loyalty carousel slot; only Loyalty carries an optional status.
 */
package app.feed3

import com.jalverex.fever.loyalty.model.LoyaltyStatus

sealed class LoyaltyCarouselState {
    data class Loyalty(val loyaltyStatus: LoyaltyStatus? = null): LoyaltyCarouselState()
    object LoyaltyUnavailable : LoyaltyCarouselState()
    object LoyaltyNone : LoyaltyCarouselState()
}
