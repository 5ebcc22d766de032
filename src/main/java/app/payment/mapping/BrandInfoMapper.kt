/*
 * Turns a CardBrand into a PaymentBrand that holds its brand id and display name.
 */
package app.payment.mapping

import app.card.toCardBrandId
import app.card.toDisplayName
import app.payment.PaymentBrand
import card.CardBrand

internal fun CardBrand.toPaymentBrand(): PaymentBrand = PaymentBrand(
    id = this.toCardBrandId(),
    name = this.toDisplayName()
)
