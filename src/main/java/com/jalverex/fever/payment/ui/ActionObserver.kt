/*
 * Adapts SummaryFragment.handleEvent into a function value that forwards every SummaryAction
 * unchanged.
 */
package com.jalverex.fever.payment.ui

internal class ActionObserver(private val fragment: SummaryFragment) : (SummaryAction) -> Unit {
    override fun invoke(summaryAction: SummaryAction) {
        fragment.handleEvent(summaryAction)
    }
}
