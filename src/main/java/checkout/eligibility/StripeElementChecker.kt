/*
 * Queried by StripeElementGate: isSupported picks a checker, isEnabled gives its verdict.
 */
package checkout.eligibility

interface StripeElementChecker {
    fun isSupported(paymentMethodType: String, planCountry: String): Boolean
    fun isEnabled(): Boolean
}
