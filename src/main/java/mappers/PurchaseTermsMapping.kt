package mappers

import app.purchase.PurchaseTermsInfo
import app.purchase.PurchaseTermsUiState

/** The terms as the summary screen shows them: checked as the plan asks, with no error yet. */
fun PurchaseTermsInfo.toPurchaseTerms(): PurchaseTermsUiState =
    PurchaseTermsUiState(text = purchaseTermsText, isChecked = termsCheckedByDefault, isError = false)
