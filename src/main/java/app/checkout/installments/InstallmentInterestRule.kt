/*
 * Declares whether a possibly null plan has plan details for a country.
 */
package app.checkout.installments

import app.payment.tokenization.InstallmentPlan

interface InstallmentInterestRule {

    fun hasPlanDetails(
        installmentPlan: InstallmentPlan?,
        planCountry: String,
    ): Boolean
}
