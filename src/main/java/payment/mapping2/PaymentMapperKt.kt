/*
 * Converts Klarna data into Stripe payment confirmation params in two steps. KlarnaData first
 * becomes CheckoutPaymentData. That data then yields ConfirmPaymentIntentParams, which carry a
 * Klarna payment method built from the gateway's email and country plus the client secret.
 */
package payment.mapping2

import com.stripe.android.model.Address
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import payment.klarna.KlarnaData
import checkout.CheckoutPaymentData
import app.payment.mapping.toPriceDto

internal fun CheckoutPaymentData.toConfirmPaymentIntentParams(): ConfirmPaymentIntentParams {
    // Despite its name, billingDetails holds only the email; the country goes into the Stripe
    // Address below.
    val billingDetails = paymentGateway.email
    val address = Address.Builder().setCountry(paymentGateway.country).build()

    val stripeBillingDetails = PaymentMethod.BillingDetails(address, billingDetails)

    val paymentMethodCreateParams = PaymentMethodCreateParams.createKlarna(stripeBillingDetails)

    return ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
        paymentMethodCreateParams,
        clientSecret,
    )
}

internal fun KlarnaData.toPaymentModel() =
    CheckoutPaymentData(
        clientSecret = clientSecret,
        paymentGateway = CheckoutPaymentData.PaymentGatewayInfo(
            billingDetails.country,
            billingDetails.email,
        ),
        priceDTO = clientTokenParams.toPriceDto(),
    )
