/*
 * Groups the client secret, billing email and country, and client token parameters for a Klarna
 * payment.
 */
package payment.klarna

import app.payment.tokenization.ClientTokenParams

data class KlarnaData(
    val clientSecret: String,
    val billingDetails: BillingDetails,
    val clientTokenParams: ClientTokenParams,
) {
    data class BillingDetails(
        val email: String,
        val country: String,
    )
}
