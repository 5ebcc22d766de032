/*
 * Wraps an optional payment attempt id carried inside the booking parameters.
 */
package checkout2

data class PaymentMetadata(val paymentAttemptId: String?)
