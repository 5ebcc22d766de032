/*
 * Two analytics events with no parameters, held as singletons. Each supplies only an event name
 * and does not override superProperties, so it keeps whatever AnalyticsEvent provides.
 */
package app.loyalty.events

import app.tracking.events.AnalyticsEvent

sealed class LoyaltyEvent : AnalyticsEvent() {
    object DismissLoyaltyEvent : LoyaltyEvent() {
        override val eventName: String
            get() = name
        private val name = "dismiss_ck_loyalty"
    }
    object LoadLoyaltyTooltipEvent : LoyaltyEvent() {
        override val eventName: String
            get() = name
        private val name = "load_ck_loyalty_tooltip"
    }
}
