package app.checkout.ui

import app.payment.tokenization.PaymentMethod

/**
 * Each list row is exactly one of these states, so a `when` over this sealed class needs no else
 * branch.
 */
sealed class PaymentMethodUiState {
    /**
     *    A payment method entry and whether it is selected.
     */
    data class PaymentMethodUi(val paymentMethod: PaymentMethod, val isSelected: Boolean) :
        PaymentMethodUiState()

    /**
     *    Entry offering a retry.
     */
    data object Retry : PaymentMethodUiState()

    /**
     *   UI to trigger the addition of new card.
     */
    data class AddNewCard(
        val isInternational: Boolean,
    ) : PaymentMethodUiState()
}
