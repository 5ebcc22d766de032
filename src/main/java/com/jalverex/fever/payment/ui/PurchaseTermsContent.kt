/*
 * Wraps the purchase terms in CalendarSurface, building a new PurchaseTermsCheckbox on each
 * composition and invoking it inside the surface's content.
 */
package com.jalverex.fever.payment.ui

import androidx.compose.runtime.Composable
import ui.theme.CalendarSurface

internal class PurchaseTermsContent(
    private val purchaseTerms: PurchaseTermsVisibility,
    private val fragment: SummaryFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CalendarSurface { PurchaseTermsCheckbox(purchaseTerms, fragment).invoke() }

    }
}
