/*
 * Callback that makes the fragment scroll to its purchase terms.
 */
package com.jalverex.fever.payment.ui

internal class TermsInfoAction(private val fragment: SummaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.scrollToPurchaseTerms()
    }
}
