/*
 * Groups payment method statuses with the last payment method, which may be null.
 */
package app.payment.tokenization

data class PaymentMethodsStatuses(
    val lastPaymentMethod: LastPaymentMethod?,
    val statusList: List<PaymentMethodStatus>,
)
