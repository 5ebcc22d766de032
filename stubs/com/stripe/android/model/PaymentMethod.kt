// Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which is not served: a payment
// method the provider created.
package com.stripe.android.model

data class PaymentMethod(val id: String?, val card: Card?) {
    data class Card(val brand: CardBrand, val last4: String?)

    data class BillingDetails(val address: Address? = null, val email: String? = null, val name: String? = null)
}
