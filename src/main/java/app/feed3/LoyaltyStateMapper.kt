/*
 * Contract turning an optional loyalty status into the LoyaltyFeature to display.
 */
package app.feed3

import com.jalverex.fever.loyalty.model.LoyaltyStatus

interface LoyaltyStateMapper{
    fun map(loyaltyStatus: LoyaltyStatus?): LoyaltyFeature
}
