/*
 * Sealed set of one-shot screen effects: loading a map URL, seeding state with a locale, passing
 * booking data onward, finishing normally or on error, or showing the session selector.
 */
package bridarex.ui

import booking2.BookingData

sealed class BridaRexEffect {
    data class LoadMap(val url: String) : BridaRexEffect()

    data class InitializeState(
        val state: Map<String, Any>,
        val locale: String
    ) : BridaRexEffect()
    data class ContinuePurchaseFlow(val bookingData: BookingData) : BridaRexEffect()

    data object FinishMap : BridaRexEffect()
    data object FinishError : BridaRexEffect()
    data object ShowSessionSelector : BridaRexEffect()
}
