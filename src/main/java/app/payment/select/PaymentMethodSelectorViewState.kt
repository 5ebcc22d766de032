/*
 * Holds the payment selector's screen state and works out which entry is currently selected.
 */
package app.payment.select

import app.checkout.ui.PaymentMethodUiState

data class PaymentMethodSelectorViewState(
    val selectPaymentMethodUi: List<PaymentMethodUiState> = listOf(),
    val isAddPaymentMethodEnabled: Boolean,
    val isLoading: Boolean = false
) {
    /**
     * Index of the first selected PaymentMethodUi entry. The -1 from indexOfFirst becomes null,
     * which also covers an empty list.
     */
    val selectedIndex: Int?
        get() =
            selectPaymentMethodUi
                .indexOfFirst {
                    it is PaymentMethodUiState.PaymentMethodUi && it.isSelected
                }
                .takeIf { it != -1 }
}
