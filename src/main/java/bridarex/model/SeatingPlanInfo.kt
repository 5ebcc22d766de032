/*
 * Serializable bundle of optional booking data, booking info and a channel string, which can be
 * built with no arguments.
 */
package bridarex.model

import app.booking.model.BookingInfo
import booking2.BookingData
import java.io.Serializable

data class SeatingPlanInfo(
    val bookingData: BookingData? = null,
    val bookingInfo: BookingInfo? = null,
    val channel: String = ""
) : Serializable
