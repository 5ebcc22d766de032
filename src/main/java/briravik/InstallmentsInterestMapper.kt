/*
 * Picks the texts of the installment interest section: the pay-with label, the terms and
 * conditions and the cashback disclaimer. buildInterestSection asks the eligibility rule once,
 * with a plan that may be null and the country, and then passes that single result to
 * pickInterestLabel for each text, so all three use the interest-free wording or all three use the
 * regular wording.
 */
package briravik

import com.jalverex.fever.R
import app.checkout.installments.InstallmentEligibilityRule
import installments.ui.InstallmentsInterestResources
import app.payment.tokenization.InstallmentPlan
import app.resources3.ResourceProvider

class InstallmentsInterestMapper constructor(
    private val installmentsInterestResourcesHandler: InstallmentEligibilityRule,
    private val resourceProvider: ResourceProvider
) {

    private fun pickInterestLabel(
        shouldShowFreeInterest: Boolean,
        freeInterestResourceId: Int,
        withInterestResourceId: Int
    ): String {
        // With true the first id is loaded and the second is ignored, and with false the reverse;
        // the id is then resolved through resourceProvider.
        val textId = if (shouldShowFreeInterest) {
            freeInterestResourceId
        } else {
            withInterestResourceId
        }
        return resourceProvider.getString(textId)
    }

    fun buildInterestSection(
        installmentPlan: InstallmentPlan?,
        planCountry: String
    ): InstallmentsInterestResources {
        // A null plan is passed to the rule unchanged, and the rule's answer for it decides the
        // wording.
        val isEligible = installmentsInterestResourcesHandler.isEligibleInstallment(
            installmentPlan = installmentPlan,
            planCountry = planCountry
        )

        return InstallmentsInterestResources(
            payWithInstallmentsText = pickInterestLabel(
                shouldShowFreeInterest = isEligible,
                freeInterestResourceId = R.string.summary__installments_interest_free_pay_with_label,
                withInterestResourceId = R.string.summary__installments_pay_with_label
            ),
            termsAndConditionsText = pickInterestLabel(
                shouldShowFreeInterest = isEligible,
                freeInterestResourceId = R.string.summary__installments_interest_free_t_and_c,
                withInterestResourceId = R.string.summary__installments_t_and_c
            ),
            cashbackDisclaimerText = pickInterestLabel(
                shouldShowFreeInterest = isEligible,
                freeInterestResourceId = R.string.summary__installments_interest_free_cashback_disclaimer,
                withInterestResourceId = R.string.summary__installments_cashback_disclaimer

            )
        )
    }
}
