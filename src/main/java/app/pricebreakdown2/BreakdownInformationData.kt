/*
 * Holds one price breakdown's label and items, plus an optional ticket number, an optional total
 * and whether it is expanded.
 */
package app.pricebreakdown2

import ui.price.BasePriceUI as BasePriceUi
import ui.price.PriceItem

data class BreakdownInformationData(
    val label: String,
    val priceBreakdownItems: List<PriceItem>,
    val ticketNumber: Int? = null,
    val totalPrice: BasePriceUi? = null,
    val isBreakdownExpanded: Boolean = false,
)
