/*
 * Converts the app's untokenized card parameters into Stripe's card and billing-details models.
 */
package stripemapper

import app.payment.tokenization.NonTokenizedCardParams
import com.stripe.android.model.Address
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

/** A card the user typed, as the payment provider takes it. */
object StripeCardMapper {
    /**
     * Number, expiry month, expiry year and CVC pass through unchanged, in that order.
     */
    fun toCard(params: NonTokenizedCardParams) =
        PaymentMethodCreateParams.Card(params.number, params.expMonth, params.expYear, params.cvc)

    /**
     * A missing address leaves the billing address null.
     */
    fun toBillingDetails(params: NonTokenizedCardParams) = PaymentMethod.BillingDetails(
        address = params.address?.run { Address(city, country, line1, line2, postalCode, state) },
        name = params.name,
    )
}
