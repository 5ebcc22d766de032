package com.jalverex.fever.payment.ui

internal class ActionObserver(private val fragment: SummaryFragment) : (Action) -> Unit {
    /**
     * Forwards every emitted action to the fragment.
     */
    override fun invoke(summaryAction: Action) {
        fragment.observeActions(summaryAction)
    }
}
