package pricedetail

import app.checkout.installments.InstallmentCountryRule
import app.payment.tokenization.InstallmentPlan
import app.resources3.ResourceProvider
import app.support.formatCurrency
import com.jalverex.fever.R
import installments.ui.InstallmentPlanUi.InstallmentPlanResources

/**
 * The installments detail under the summary's price: the chosen plan's count, amount per installment and total,
 * worded as financed amounts where the plan's country offers them. No plan chosen gives no detail.
 */
class InstallmentDetailResourcesProvider(
    private val countryRule: InstallmentCountryRule,
    private val resourceProvider: ResourceProvider,
) {
    fun resolve(plan: InstallmentPlan?, languageTag: String, country: String): InstallmentPlanResources? {
        plan ?: return null
        val financed = countryRule.isEligibleCountry(country)
        val total = plan.total.formatCurrency(languageTag, null)
        val installmentsText = resourceProvider.getFormattedString(
            if (financed) R.string.summary__installments_financed_amount_format else R.string.summary__installments_format,
            plan.count,
            plan.pricePerUnit.formatCurrency(languageTag, null),
            total,
        )
        val totalText = resourceProvider.getFormattedString(
            if (financed) R.string.purchase_summary__total_financed else R.string.summary__installments_price_total,
            total,
        )
        return InstallmentPlanResources(installmentsText, totalText)
    }
}
