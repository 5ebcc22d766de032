/*
 * Declares whether a possibly null plan is eligible in a country.
 */
package app.checkout.installments

import app.payment.tokenization.InstallmentPlan

interface InstallmentEligibilityRule {

    fun isEligibleInstallment(installmentPlan: InstallmentPlan?, planCountry: String): Boolean
}
