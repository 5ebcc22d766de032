/*
 * Forwards each purchase terms visibility value to the fragment's updatePurchaseTerms.
 */
package com.jalverex.fever.payment.ui

internal class PurchaseTermsHandler(private val fragment: SummaryFragment) : (PurchaseTermsVisibility) -> Unit {
    override fun invoke(visibility: PurchaseTermsVisibility) {
        fragment.updatePurchaseTerms(visibility)
    }
}
