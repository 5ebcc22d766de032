/*
 * Maps a card-option PhonePePaymentMethod to a list item with a fixed icon, using a fixed label
 * when its display name is null.
 */
package payment.mapping

import app.payment.PaymentMethodItem
import hs.PhonePePaymentMethod
import po.PaymentIcons

fun PhonePePaymentMethod.toPaymentItem(): PaymentMethodItem =
    when (this) {
        is PhonePePaymentMethod.CardPaymentOption -> PaymentMethodItem(
            id = this.id,
            displayText = this.displayName ?: "UPI Payment and cards",
            iconDrawable = PaymentIcons.paymentMethodIcon
        )
    }
