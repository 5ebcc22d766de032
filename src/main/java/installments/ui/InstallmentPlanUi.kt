/*
 * Pairs an installment plan with its two preformatted display strings used to render it.
 */
package installments.ui

import app.payment.tokenization.InstallmentPlan

data class InstallmentPlanUi(
    val installmentPlanResources: InstallmentPlanResources,
    val plan: InstallmentPlan
) {
    data class InstallmentPlanResources(
        val intervalAndTotalAmount: String,
        val totalAmountText: String
    )
}
