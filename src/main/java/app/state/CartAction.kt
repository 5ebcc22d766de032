/*
 * Cart messages: CreateCart holds booking data with tracking parameters, while ResetCart carries
 * nothing.
 */
package app.state

import app.search3.Parameters
import booking2.BookingData

internal sealed class CartAction {
    data class CreateCart(val bookingData: BookingData, val trackingInfo: Parameters) : CartAction()
    object ResetCart : CartAction()
}
