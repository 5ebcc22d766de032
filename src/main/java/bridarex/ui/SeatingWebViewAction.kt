/*
 * Commands a seating web-view screen can act on: load a URL, close, push initial state, or
 * continue the purchase with booking info.
 */
package bridarex.ui

import app.booking.model.BookingInfo

sealed class SeatingWebViewAction {
    data class LoadWebViewAction(val url: String) : SeatingWebViewAction()
    object CloseAction : SeatingWebViewAction()
    data class InitializeStateAction(val state: Map<String, Any?>) : SeatingWebViewAction()
    data class ContinuePurchaseFlowAction(val bookingInfo: BookingInfo) : SeatingWebViewAction()
}
