package uimapper

import app.checkout.ui.PaymentMethodUiState
import app.payment.tokenization.PaymentMethod
import checkout2.PaymentMethod2

/**
 * Turns the checkout options into the selector's entries: each loaded method, one retry entry where
 * a load failed (a null entry), and a new-card entry when cards are among the offered types.
 */
class PaymentMethodUiMapper(private val country: String) {

    fun map(paymentMethods: List<PaymentMethod?>, paymentMethodTypes: List<PaymentMethod2>): List<PaymentMethodUiState> =
        buildList {
            paymentMethods.filterNotNull().forEach { add(PaymentMethodUiState.PaymentMethodUi(it, isSelected = false)) }
            if (paymentMethods.any { it == null }) add(PaymentMethodUiState.Retry)
            if (PaymentMethod2.Card in paymentMethodTypes) add(PaymentMethodUiState.AddNewCard(isInternational = false))
        }
}
