/*
 * Passes each Reward state it receives to the fragment's updateBenefitPreview.
 */
package com.jalverex.fever.payment.ui

internal class LoyaltyStateHandler(private val fragment: SummaryFragment) : (SummaryState.Reward) -> Unit {
    override fun invoke(reward: SummaryState.Reward) {
        fragment.updateBenefitPreview(reward)
    }
}
