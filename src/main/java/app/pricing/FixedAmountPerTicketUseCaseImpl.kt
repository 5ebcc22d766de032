/*
 * Prices an item as its base price times the tickets counted across the items kept by
 * filterSessionAndAddOns, paired with the item's own surcharge rate.
 */
package app.pricing

import booking2.ItemToPurchase
import booking2.filterSessionAndAddOns
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties

class FixedAmountPerTicketUseCaseImpl : FixedAmountPerTicketUseCase {

    override fun calculatePrice(
        itemToPurchase: ItemToPurchaseProperties,
        items: List<ItemToPurchase<*>>
    ): Pair<Double, Double> {
        var totalAttendees = 0

        for (item in items.filterSessionAndAddOns()) {
            totalAttendees += item.ticketNumber
        }

        // Example: base 5.0 with tickets 2 and 3 gives 25.0; an empty filtered list gives 0.0. The
        // surcharge is not scaled by the count.
        return (itemToPurchase.basePrice * totalAttendees) to
            itemToPurchase.surchargeRate.toDouble()
    }
}
