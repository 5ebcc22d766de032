/*
 * Hands each SummaryState it receives to the fragment's renderState.
 */
package com.jalverex.fever.payment.ui

internal class SummaryStateHandler(private val fragment: SummaryFragment) : (SummaryState) -> Unit {
    override fun invoke(summaryState: SummaryState) {
        fragment.renderState(summaryState)
    }
}
