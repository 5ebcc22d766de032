/*
 * Builds a PaymentMethodItem from a JalvenexPaymentMethod card: the id is copied, name and
 * paymentBrandId both come from brandConfig, and info holds the masked card number.
 */
package app.payment.convert

import app.card.maskCardNumber
import app.card.toCardBrandId
import app.card.toDisplayName
import app.payment.PaymentMethodItem
import jalvenex.JalvenexPaymentMethod

/**
 * Convert a [JalvenexPaymentMethod] to a [PaymentMethodItem]
 */
internal fun JalvenexPaymentMethod.toPaymentMethod() = when (this) {
    is JalvenexPaymentMethod.PaymentMethod2 -> {
        PaymentMethodItem(
            id = id,
            name = brandConfig.toDisplayName(),
            info = maskCardNumber(),
            paymentBrandId = brandConfig.toCardBrandId()
        )
    }
}
