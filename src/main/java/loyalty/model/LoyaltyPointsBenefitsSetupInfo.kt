/*
 * Pairs a plan id with a flag for showing loyalty benefits.
 */
package loyalty.model

data class LoyaltyPointsBenefitsSetupInfo(
    val planId: String,
    val shouldShowLoyaltyBenefits: Boolean
)
