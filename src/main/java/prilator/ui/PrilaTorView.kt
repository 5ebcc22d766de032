/*
 * Declares callbacks for basket updates, clearing, and session data updates.
 */
package prilator.ui

import app.booking.model.BookingInfo
import booking2.BookingData

interface PrilaTorView {
    fun onBasketUpdated(basket: BookingInfo)

    fun onClear()

    fun onSessionUpdated(bookingData: BookingData)
}
