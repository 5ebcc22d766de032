/*
 * Defines three analytics events for the loyalty points disclaimer and the plan view info, each
 * keyed by a plan id. Every case returns its fixed event name as eventName and builds its
 * superProperties through PlanParams, so each event carries one property holding the plan id.
 */
package app.loyalty.events

import app.tracking.events.AnalyticsEvent

sealed class LoyaltyDisclaimerEvent : AnalyticsEvent() {
    data class LoadLoyaltyPointsDisclaimer(
        private val planId: String
    ) : LoyaltyDisclaimerEvent() {
        override val eventName: String
            get() = name
        override val superProperties: Map<String, Any>
            get() = params
        private val name = "load_loyalty_disclaimer"
        /**
         * Computed once when the event is created. Equality and hashing of the data class still
         * depend only on planId.
         */
        private val params = PlanParams.loadDisclaimerParams(planId)
    }
    data class TapOnLoyaltyPointsDisclaimer(
        private val planId: String
    ) : LoyaltyDisclaimerEvent() {
        override val eventName: String
            get() = name
        override val superProperties: Map<String, Any>
            get() = params
        private val name = "tap_on_loyalty_disclaimer"
        private val params = PlanParams.tapDisclaimerParams(planId)
    }
    data class LoadLoyaltyPointsPlanViewInfo(
        private val planId: String
    ) : LoyaltyDisclaimerEvent() {
        override val eventName: String
            get() = name
        override val superProperties: Map<String, Any>
            get() = params
        private val name = "load_pv_loyalty_info"
        private val params = PlanParams.loadPlanViewInfoParams(planId)
    }
}
