// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served: a payment
// method to create, from a card, a Google Pay token or Klarna.
package com.stripe.android.model

import org.json.JSONObject

data class PaymentMethodCreateParams(
    val type: String,
    val card: Card? = null,
    val billingDetails: PaymentMethod.BillingDetails? = null,
    val metadata: Map<String, String>? = null,
    val googlePayToken: JSONObject? = null,
) {
    data class Card(val number: String?, val expiryMonth: Int?, val expiryYear: Int?, val cvc: String?)

    companion object {
        fun create(card: Card, billingDetails: PaymentMethod.BillingDetails? = null, metadata: Map<String, String>? = null) =
            PaymentMethodCreateParams("card", card, billingDetails, metadata)

        fun createFromGooglePay(googlePayPaymentData: JSONObject) =
            PaymentMethodCreateParams("card", googlePayToken = googlePayPaymentData)

        fun createKlarna(billingDetails: PaymentMethod.BillingDetails) =
            PaymentMethodCreateParams("klarna", billingDetails = billingDetails)
    }
}
