/*
 * Defines the card-scanner analytics events, each sent to Mixpanel only, with a fixed event name.
 * Field-edit and scan-result events also carry a super property holding their subtype's status
 * string.
 */
package cardscanner.presenter

import analytics.TrackerName
import analytics.events.NamedEvent

sealed class AnalyticsEvent : NamedEvent() {

    data object TabCTACardScanner : AnalyticsEvent() {
        override val eventName: String = "tap_cta_card_scanner"
        override val destinations: List<TrackerName> = listOf(TrackerName.MIXPANEL)
    }

    sealed class CardFieldEdit : AnalyticsEvent() {
        override val eventName: String = "edit_card_form_after_scan"
        override val destinations: List<TrackerName> = listOf(TrackerName.MIXPANEL)
        /**
         * This is a getter rather than a stored value because a stored map would be built during
         * superclass construction, before the subclass has set status, so it would capture null.
         */
        override val superProperties: Map<String, Any> get() = mapOf("field" to status)
        abstract val status: String

        data object CardNumber : CardFieldEdit() {
            override val status: String = "card_number"
        }

        data object ExpiryDate : CardFieldEdit() {
            override val status: String = "exp_date"
        }
    }

    sealed class CardScanResult : AnalyticsEvent() {
        override val eventName: String = "card_scanner_result"
        override val destinations: List<TrackerName> = listOf(TrackerName.MIXPANEL)
        /**
         * This getter reads status on each access for the same reason as in CardFieldEdit.
         */
        override val superProperties: Map<String, Any> get() = mapOf("status" to status)
        abstract val status: String

        data object Cancelled : CardScanResult() {
            override val status: String = "cancelled"
        }

        data object Success : CardScanResult() {
            override val status: String = "success"
        }

        data class Error(private val errorMessage: String) : CardScanResult() {
            override val status: String = "error"
            /**
             * This adds to the base map, giving for example status=error plus
             * error_message=<text>; if a key were repeated, the right-hand pair would win.
             */
            override val superProperties: Map<String, Any>
                get() = super.superProperties + ("error_message" to errorMessage)
        }
    }
}
