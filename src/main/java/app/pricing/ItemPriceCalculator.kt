/*
 * Picks the pricing rule from the item's pricingType and returns a price and surcharge pair. A
 * fixed amount is read straight from the item. The other three kinds go to the injected use cases.
 * Each use case gets the item's properties and the full item list, so it can count or value the
 * other items.
 */
package app.pricing

import booking2.ItemToPurchase
import com.jalverex.fever.data.plan.domain.model.selector.PricingType

class ItemPriceCalculator(
    updatePercentageOverBasePriceUseCase: PercentageOverBasePriceUseCase,
    updateFixAmountPerTicketPriceUseCase: FixedAmountPerTicketUseCase,
    updateFixAmountPerMatchingSessionTypesUseCase: MatchingSessionTypesUseCase
) : PriceCalculator {

    private val percentageUseCase = updatePercentageOverBasePriceUseCase
    private val fixedPerTicketUseCase = updateFixAmountPerTicketPriceUseCase
    private val matchingSessionsUseCase = updateFixAmountPerMatchingSessionTypesUseCase

    override fun calculatePrice(itemToPurchase: ItemToPurchase<*>, items: List<ItemToPurchase<*>>) =
        when (itemToPurchase.item.pricingType) {
            // The item list is ignored here: the base price is taken as is, and the surcharge rate
            // is only widened to Double.
            PricingType.FIXED_AMOUNT -> itemToPurchase.item.basePrice to itemToPurchase.item.surchargeRate.toDouble()
            PricingType.FIXED_AMOUNT_PER_INDIVIDUAL_TICKET -> fixedPerTicketUseCase.calculatePrice(
                itemToPurchase.item, items
            )
            PricingType.PERCENTAGE_OVER_BASE_PRICE -> percentageUseCase.calculatePrice(itemToPurchase.item, items)
            PricingType.FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES -> matchingSessionsUseCase.calculatePrice(
                itemToPurchase.item, items
            )
        }
}
