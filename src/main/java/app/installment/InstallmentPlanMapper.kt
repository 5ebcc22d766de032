/*
 * Wraps each installment plan in a UI model that holds the plan and a summary built from currency
 * and country; order is kept, and empty input gives empty output.
 */
package app.installment

import briravik.InstallmentsDetailMapper
import app.payment.tokenization.InstallmentPlan
import installments.ui.InstallmentPlanUi as Installment

class InstallmentPlanMapper(private val installmentPlanResourcesProvider: InstallmentsDetailMapper) {

    fun mapPlans(currency: String, planCountry: String, installmentPlan: List<InstallmentPlan>): List<Installment> {
        return installmentPlan.map { plan ->
            Installment(installmentPlanResourcesProvider.buildSummary(currency, plan, planCountry), plan)
        }
    }
}
