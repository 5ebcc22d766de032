package com.jalverex.fever.payment.ui

internal class LoyaltyStateHandler(private val fragment: SummaryFragment) : (SummaryState.LoyaltyBenefitPreviewState) -> Unit {
    /**
     * Passes each loyalty preview state straight to the fragment.
     */
    override fun invoke(reward: SummaryState.LoyaltyBenefitPreviewState) {
        fragment.handleLoyalty(reward)
    }
}
