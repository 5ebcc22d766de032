/*
 * Returns a new price breakdown adapter on each call, each built with isVisible = false; as an
 * object, the factory itself holds no state.
 */
package com.jalverex.fever.payment.ui.summaryHeader.ui

import app.pricebreakdown.PriceBreakdownAdapter
import app.pricebreakdown.PriceBreakdownConfig

internal object SummaryStateHolderFactory : () -> PriceBreakdownAdapter {

    override fun invoke(): PriceBreakdownAdapter {
        return PriceBreakdownAdapter(
            PriceBreakdownConfig(isVisible = false)
        )
    }
}
