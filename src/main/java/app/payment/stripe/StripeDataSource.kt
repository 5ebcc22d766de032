package app.payment.stripe

import app.payments.selection.PaymentSelection
import card.CardBrand
import com.stripe.android.CardUtils
import com.stripe.android.model.PaymentMethod
import stripemapper.StripePaymentMethodMapper

/**
 * The card brand that Stripe reads from a typed card number, in the app's card brands.
 */
class StripeDataSource {
    fun getCardInformation(cardNumber: String): List<CardBrand> {
        val stripeBrand = CardUtils.getPossibleCardBrand(cardNumber)
        val card = StripePaymentMethodMapper.map(PaymentMethod(cardNumber, PaymentMethod.Card(stripeBrand, null)))
        return listOf((card as PaymentSelection.Card).brand)
    }
}
