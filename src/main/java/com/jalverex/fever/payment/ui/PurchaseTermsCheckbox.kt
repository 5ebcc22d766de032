/*
 * Renders the purchase terms with 16dp padding, sending checkbox changes to the view model and
 * info taps to the fragment.
 */
package com.jalverex.fever.payment.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import checkout.terms.components.PurchaseTerms

internal class PurchaseTermsCheckbox(
    private val purchaseTerms: PurchaseTermsVisibility,
    private val fragment: SummaryFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Callers must pass Show, because any other visibility throws ClassCastException at this
        // cast.
        PurchaseTerms(
            (purchaseTerms as PurchaseTermsVisibility.Show).purchaseTermsUiState,
            Modifier.padding(16.dp),
            TermsCheckedListener(fragment.viewModel),
            TermsInfoAction(fragment),
        )
    }
}
