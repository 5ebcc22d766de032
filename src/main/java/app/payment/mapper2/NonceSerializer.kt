/*
 * Maps PayPal inputs, either a payment-method DTO or a Braintree nonce object, to a
 * BraintreePaymentMethod.PaypalAccount.
 */
package app.payment.mapper2

import com.braintreepayments.api.f0_2
import com.braintreepayments.api.u0_2
import com.jalverex.fever.feature.checkout.payment.data.model.CardPaymentMethodDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentMethodDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaypalPaymentMethodDTO
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import payment.account.BraintreePaymentMethod

fun PaymentMethodDTO.toPaymentMethodUi(): BraintreePaymentMethod? {
    // The when has no else branch, so each new PaymentMethodDTO subtype needs a branch here; card
    // DTOs map to null.
    return when (this) {
        is CardPaymentMethodDTO -> null
        is PaypalPaymentMethodDTO -> {
            val info = paymentMethodInfo
            BraintreePaymentMethod.PaypalAccount(
                info.b(),
                null,
                token,
                info.a(),
                assets?.displayName,
                assets?.displayDescription,
            )
        }
    }
}

fun u0_2.toPaymentMethodModel(): PaymentMethod2 {
    // Only f0_2 passes; any other type throws IllegalStateException.
    when (this) {
        is f0_2 -> Unit
        else -> error("Unknown payment method type")
    }

    // If f() returns null, the !! throws NullPointerException.
    return BraintreePaymentMethod.PaypalAccount(
        f()!!,
        a(),
        null,
        e(),
        null,
        null,
    )
}
