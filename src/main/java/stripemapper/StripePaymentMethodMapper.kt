/*
 * Turns a PaymentMethod returned by Stripe into the app's card payment selection, mapping Stripe's
 * card brands onto the app's own.
 */
package stripemapper

import app.payments.selection.PaymentSelection
import card.CardBrand
import com.stripe.android.model.CardBrand as StripeCardBrand
import com.stripe.android.model.PaymentMethod

/** A card payment method the provider has just created: not attached to the user yet. */
object StripePaymentMethodMapper {
    /**
     * requireNotNull throws IllegalArgumentException when the method has no id; a method without a
     * card gives an empty last4.
     */
    fun map(paymentMethod: PaymentMethod): PaymentSelection = PaymentSelection.Card(
        id = requireNotNull(paymentMethod.id),
        brand = when (paymentMethod.card?.brand) {
            StripeCardBrand.Visa -> CardBrand.Visa
            StripeCardBrand.MasterCard -> CardBrand.Mastercard
            StripeCardBrand.AmericanExpress -> CardBrand.Amex
            StripeCardBrand.Discover -> CardBrand.Discover
            StripeCardBrand.JCB -> CardBrand.Jcb
            StripeCardBrand.DinersClub -> CardBrand.DinersClub
            StripeCardBrand.UnionPay -> CardBrand.UnionPay
            StripeCardBrand.CartesBancaires -> CardBrand.CartesBancaires
            // A method without card details, or whose brand Stripe reports as unknown, becomes
            // UnknownScheme.
            StripeCardBrand.Unknown, null -> CardBrand.UnknownScheme
        },
        last4 = paymentMethod.card?.last4.orEmpty(),
        userDetails = null,
        isAttached = false,
    )
}
