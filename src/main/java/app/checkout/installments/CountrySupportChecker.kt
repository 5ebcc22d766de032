/*
 * Declares a single check of whether a plan country is supported.
 */
package app.checkout.installments

interface CountrySupportChecker {

    fun isSupportedCountry(planCountry: String): Boolean
}
