/*
 * Purchase terms are either shown with their UI state, or hidden.
 */
package com.jalverex.fever.payment.ui

import app.purchase.PurchaseTermsUiState

interface PurchaseTermsVisibility {
    data class Show(val purchaseTermsUiState: PurchaseTermsUiState) :
        PurchaseTermsVisibility

    data object Hide : PurchaseTermsVisibility
}
