package mapper

import app.payment.tokenization.PaymentMethod
import braintree.BraintreePaymentMethod
import com.braintreepayments.api.f0_2
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentMethodDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaypalPaymentMethodDTO

/**
 * Turns what Braintree gives into the app's payment methods: the nonce of a PayPal account the user
 * just approved, and the PayPal accounts the user saved (cards saved there are not Braintree's to pay).
 */
object NonceSerializer {

    /** A new account has no saved token yet: its nonce is its id and what books the cart. */
    fun serialize(nonce: f0_2): BraintreePaymentMethod.PayPal =
        BraintreePaymentMethod.PayPal(id = nonce.string, type = null, displayName = nonce.email, nonce = nonce.string)

    fun fromDto(dto: PaymentMethodDTO): PaymentMethod? = (dto as? PaypalPaymentMethodDTO)?.let {
        BraintreePaymentMethod.PayPal(
            id = it.token,
            type = it.assets?.displayDescription,
            displayName = it.assets?.displayName ?: it.paymentMethodInfo.email,
        )
    }
}
