package com.jalverex.fever.payment.ui

internal class TooltipStateHandler(private val fragment: SummaryFragment) : (LoyaltyPointsTooltipState) -> Unit {
    /**
     * Passes each tooltip state straight to the fragment.
     */
    override fun invoke(visibility: LoyaltyPointsTooltipState) {
        fragment.onChangeTooltipState(visibility)
    }
}
