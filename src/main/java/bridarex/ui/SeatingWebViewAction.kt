package bridarex.ui

import app.booking.model.BookingInfo

/**
 * Navigation actions for the seating WebView screen.
 */
sealed class SeatingWebViewAction {
    data class LoadWebView(val url: String) : SeatingWebViewAction()
    object CloseAction : SeatingWebViewAction()
    data class InitializeState(val state: Map<String, Any?>) : SeatingWebViewAction()
    /**
     * Carries the booking info needed to leave the map and continue the purchase.
     */
    data class ContinuePurchaseFlow(val bookingInfo: BookingInfo) : SeatingWebViewAction()
}
