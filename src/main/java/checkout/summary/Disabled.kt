/*
 * Singleton LoyaltyState case for the disabled loyalty state in checkout summary.
 */
package checkout.summary

import checkout.summary.CheckoutSummaryViewModel.LoyaltyState

data object Disabled : LoyaltyState
