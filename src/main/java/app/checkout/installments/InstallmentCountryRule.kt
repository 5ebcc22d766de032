/*
 * Declares a single check of whether a plan country is eligible.
 */
package app.checkout.installments

interface InstallmentCountryRule {

    fun isEligibleCountry(planCountry: String): Boolean
}
