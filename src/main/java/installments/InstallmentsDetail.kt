package installments

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import installments.ui.InstallmentPlanUi.InstallmentPlanResources
import ui.theme.IgniteTheme

/** The chosen installment plan under the summary's price: the installments, then the total they come to. */
@Composable
fun InstallmentsDetail(resources: InstallmentPlanResources) {
    Column {
        Text(text = resources.intervalAndTotalAmount, color = IgniteTheme.colors.textPrimary)
        Text(text = resources.totalAmountText, color = IgniteTheme.colors.textSecondary)
    }
}
