/*
 * Matches fields named payer_name in any letter case; bind passes it to removeAll.
 */
package app.payment.card

import payment.model.PaymentMethodsResponse

object PayerNameFilter : (PaymentMethodsResponse.PaymentField) -> Boolean {
    override fun invoke(field: PaymentMethodsResponse.PaymentField): Boolean {
        return field.name.compareTo("payer_name", ignoreCase = true) == 0
    }
}
