/*
 * Answers the four installment rule interfaces from one country list that holds only "AR"; each
 * check first requires the plan country to be in that list.
 */
package app.checkout.installments

import app.payment.tokenization.InstallmentPlan

class ArgentinaInstallmentRules : InstallmentEligibilityRule,
    InstallmentInterestRule,
    CountrySupportChecker,
    InstallmentCountryRule {

    override fun hasPlanDetails(
        installmentPlan: InstallmentPlan?,
        planCountry: String,
    ): Boolean =
        isCountryProcess(planCountry) && installmentPlan?.effectiveAnnualRate != null

    override fun isEligibleCountry(planCountry: String): Boolean =
        isCountryProcess(planCountry)

    override fun isSupportedCountry(planCountry: String): Boolean =
        isCountryProcess(planCountry)

    /**
     * A null plan yields false here, since the safe call gives null and null == true is false.
     */
    override fun isEligibleInstallment(installmentPlan: InstallmentPlan?, planCountry: String): Boolean =
        isCountryProcess(planCountry) && installmentPlan?.hasZeroRate() == true

    private fun isCountryProcess(planCountry: String): Boolean =
        planCountry in supportedCountries

    companion object {
        private val supportedCountries = listOf("AR")
    }
}
