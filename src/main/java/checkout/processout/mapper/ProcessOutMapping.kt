/*
 * Maps a PaymentMethod2 to a display item: UPI methods get a fixed icon, and card methods get a
 * brand name, a brand icon and a masked number as the description.
 */
package checkout.processout.mapper

import app.card.CardBrandMapper
import app.card.CardNumberMasker
import icons.PaymentIcons
import app.payment.PaymentMethodItem
import paymentmethod.PaymentMethod2

internal fun PaymentMethod2.toProcessOutItem(): PaymentMethodItem {
    // When displayName is null, the UPI item falls back to a fixed name.
    return when (this) {
        is PaymentMethod2.Upi -> PaymentMethodItem(
            id = this.id,
            name = this.displayName ?: "BHIM",
            icon = PaymentIcons.upi,
        )

        is PaymentMethod2.Card -> PaymentMethodItem(
            id = this.id,
            name = CardBrandMapper.toDisplayName(this.brandConfig),
            description = CardNumberMasker.maskCardNumber(this),
            icon = CardBrandMapper.toCardBrandId(this.brandConfig),
        )
    }
}
