/*
 * Models the session details rows as a sealed set of two data classes. Each one passes its
 * constant view type code up for the adapter.
 */
package plans.ui.adapter

import app.support.PriceToFormat

sealed class SessionDetailsView(val type: Int) {
    data class BookingFees(
        val ticketsNumber: Int,
        val price: PriceToFormat,
        val cityCode: String
    ) : SessionDetailsView(TYPE_BOOKING_FEES)

    data class Seats(val seatDescription: String) : SessionDetailsView(TYPE_SEATS)

    companion object {
        const val TYPE_BOOKING_FEES = 0
        const val TYPE_SEATS = 1
    }
}
