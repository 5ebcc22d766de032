package com.jalverex.fever.payment.ui

internal class PurchaseTermsHandler(private val fragment: SummaryFragment) : (PurchaseTermsState) -> Unit {
    /**
     * Passes each terms visibility state straight to the fragment.
     */
    override fun invoke(visibility: PurchaseTermsState) {
        fragment.handlePurchaseTerms(visibility)
    }
}
