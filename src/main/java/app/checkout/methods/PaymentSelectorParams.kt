/*
 * Holds the cart id, plan country and currency shared by the selector screens.
 */
package app.checkout.methods

internal data class PaymentSelectorParams(
    val cartId: String,
    val planCountry: String,
    val currency: String
)
