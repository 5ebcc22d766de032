/*
 * Builds the two strings of an installment plan summary, a per-installment line and a total line,
 * from string resources and currency-formatted amounts. buildSummary asks the country rule once
 * whether planCountry is eligible and passes that one flag to both builders, so both strings use
 * the financed formats or both use the plain ones.
 */
package briravik

import com.jalverex.fever.R
import formatting.formatCurrency
import app.checkout.installments.InstallmentCountryRule
import installments.ui.InstallmentPlanUi.InstallmentPlanResources
import app.payment.tokenization.InstallmentPlan
import app.resources3.ResourceProvider

class InstallmentsDetailMapper constructor(
    private val installmentsDetailResourcesHandler: InstallmentCountryRule,
    private val resourceProvider: ResourceProvider
) {
    private fun buildInstallmentsText(
        shouldShowFinancedAmount: Boolean,
        installmentPlan: InstallmentPlan,
        currency: String
    ): String {
        // Both branches pass the same three arguments, the count, the price per unit and the
        // total, with each amount formatted in currency; only the resource differs, so both
        // resources must accept these placeholders in this order.
        return if (shouldShowFinancedAmount) {
            resourceProvider.getFormattedString(
                R.string.summary__installments_financed_amount_format,
                installmentPlan.count,
                formatCurrency(installmentPlan.pricePerUnit, currency),
                formatCurrency(installmentPlan.total, currency)
            )
        } else {
            resourceProvider.getFormattedString(
                R.string.summary__installments_format,
                installmentPlan.count,
                formatCurrency(installmentPlan.pricePerUnit, currency),
                formatCurrency(installmentPlan.total, currency)
            )
        }
    }

    private fun buildTotalText(
        shouldShowFinancedAmount: Boolean,
        installmentPlan: InstallmentPlan,
        currency: String
    ): String {
        // Only the total is formatted here; true selects the financed-total resource and false the
        // plain total one.
        return if (shouldShowFinancedAmount) {
            resourceProvider.getFormattedString(
                R.string.purchase_summary__total_financed, formatCurrency(
                    installmentPlan.total, currency
                )
            )
        } else {
            resourceProvider.getFormattedString(
                R.string.summary__installments_price_total, formatCurrency(
                    installmentPlan.total, currency
                )
            )
        }
    }

    fun buildSummary(
        currency: String,
        installmentPlan: InstallmentPlan,
        planCountry: String
    ): InstallmentPlanResources {
        val isEligible = installmentsDetailResourcesHandler.isEligibleCountry(planCountry)

        val installmentsText = buildInstallmentsText(isEligible, installmentPlan, currency)
        val totalText = buildTotalText(isEligible, installmentPlan, currency)

        return InstallmentPlanResources(installmentsText, totalText)
    }
}
