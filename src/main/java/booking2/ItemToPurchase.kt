/*
 * Pairs a purchasable item with a ticket count and the seats chosen for it. addSeat and removeSeat
 * keep the count in step with the seat list, and totalPrice uses that count.
 */
package booking2

import app.search3.SeatModel
import com.jalverex.fever.data.plan.domain.model.selector.ItemToPurchaseProperties
import com.jalverex.fever.data.plan.domain.model.selector.PricingType
import java.io.Serializable

data class ItemToPurchase<T : ItemToPurchaseProperties>(
    var item: T,
    var ticketNumber: Int,
    val seats: MutableList<SeatModel> = mutableListOf()
) : Serializable {
    /**
     * For FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES one unit is priced whatever the count, so 3
     * tickets still pass 1; discountRate is added to the result.
     */
    val totalPrice: Double
        get() = item.priceWithSurcharges(
            if (item.pricingType == PricingType.FIXED_AMOUNT_PER_MATCHING_SESSION_TYPES) 1 else ticketNumber
        ) + item.discountRate

    fun addSeat(seat: SeatModel) {
        seats.add(seat)
        ticketNumber++
    }

    /**
     * Seats match by reference rather than by instance, and an unmatched seat leaves the count
     * unchanged.
     */
    fun removeSeat(seat: SeatModel) {
        seats.firstOrNull { it.reference == seat.reference }?.let {
            seats.remove(it)
            ticketNumber--
        }
    }
}
