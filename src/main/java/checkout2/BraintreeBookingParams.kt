/*
 * Groups the inputs for a Braintree booking request into one immutable value.
 */
package checkout2

/**
 * Only paymentMetadata and storePaymentMethod are non-null; every other field accepts null.
 */
data class BraintreeBookingParams(val token: String?,
                             val nonce: String?,
                             val referral: String?,
                             val email: String?,
                             val seatingData: SeatingData?,
                             val paymentMetadata: PaymentMetadata,
                             val storePaymentMethod: Boolean)
