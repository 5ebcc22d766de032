/*
 * Defines the plan screen's analytics events as a sealed hierarchy, each giving a fixed event name
 * and, where it has inputs, a property map. Most maps are built once at construction (time-slot
 * arrows, attempt view, plan view), while the calendar month event builds its map on every read.
 * PlanView merges the plan's date range, any passed tracking parameters and three screen flags,
 * and names five trackers as its destinations.
 */
package tracking

import analytics.EventName
import analytics.PropertyName
import analytics.TrackerName
import analytics.events.NamedEvent
import app.search3.Parameters
import com.jalverex.fever.data.plan.domain.model.plan.IPlan

sealed class PlanEvent : NamedEvent() {

    /**
     * Holds the carousel value that FenvoTorTrackingInfo sends under the carousel-name key.
     */
    enum class FenvoTorProperty(val propertyValue: String) {
        SIMILAR_PLANS_CAROUSEL_NAME("similar_plans")
    }

    /**
     * The plan id is sent as a string under the plan-id key, so 42L becomes "42".
     */
    data class TimeSlotArrowEarlierTapped(private val planId: Long) : PlanEvent() {
        override val eventName: String
            get() = EventName.TIMESLOTS_ARROW_EARLIER_TAPPED.eventName

        /**
         * Built once per event; superProperties returns this same map instance on every call.
         */
        private val params: MutableMap<String, Any> =
            mutableMapOf(PropertyName.PLAN_ID.propertyName to planId.toString())
        override val superProperties: Map<String, Any?> get() {
            return params
        }
    }

    data class TimeSlotArrowLaterTapped(private val planId: Long) : PlanEvent() {
        override val eventName: String
            get() = EventName.TIMESLOTS_ARROW_LATER_TAPPED.eventName

        /**
         * Same single-entry map as the earlier-arrow event, built once; only the event name
         * differs.
         */
        private val params: MutableMap<String, Any> =
            mutableMapOf(PropertyName.PLAN_ID.propertyName to planId.toString())
        override val superProperties: Map<String, Any?> get() {
            return params
        }
    }

    data object MoreInfoClosed : PlanEvent() {
        override val eventName: String
            get() = "app_ticket_more_info_closed"
    }

    data object MoreInfoOpened : PlanEvent() {
        override val eventName: String
            get() = "app_ticket_more_info_opened"
    }

    data class AttemptPlanView(private val trackingInfo: Parameters?) : PlanEvent() {
        override val eventName: String
            get() = "attempt_plan_view"

        /**
         * trackingInfo's params are read once at construction, and a null trackingInfo gives an
         * empty map, so later changes in that source are not reflected in this event.
         */
        private val params = trackingInfo?.params ?: emptyMap()
        override val superProperties: Map<String, Any?> get() = params
    }

    data class PlanView(
        private val trackingInfo: Parameters?,
        private val plan: IPlan,
        private val hasAddOns: Boolean,
        private val hasAboutTheVenue: Boolean,
        private val isUnAvailable: Boolean
    ) : PlanEvent() {
        override val eventName: String
            get() = "plan_view"

        /**
         * setupParams runs during construction, so the merged map stays fixed for the event's
         * lifetime.
         */
        private val params = setupParams()

        override val superProperties: Map<String, Any?> get() = params

        override val destinations: List<TrackerName> get() = providers

        /**
         * Unlike the other plan events shown, this one names its destination trackers explicitly.
         */
        private val providers: List<TrackerName> = listOf(
            TrackerName.MIXPANEL,
            TrackerName.SALESFORCE,
            TrackerName.OPTIMIZELY,
            TrackerName.FEVER_TRACKER,
            TrackerName.GOOGLE_ANALYTICS
        )

        private fun setupParams(): Map<String, Any?> {
            val params = mutableMapOf<String, Any?>()
            // Entries merge in order, with later keys overwriting earlier ones: date range first,
            // then tracking parameters, then the three flags. A tracking map that already holds
            // the add-ons key therefore has its value replaced by the hasAddOns argument.
            params.putAll(plan.dateRange.params)

            trackingInfo?.let {
                params.putAll(it.params)
            }

            params.put(
                PropertyName.HAS_ADD_ONS.propertyName,
                hasAddOns
            )

            params.put(
                PropertyName.HAS_ABOUT_THE_VENUE.propertyName,
                hasAboutTheVenue
            )

            params.put(
                PlanViewProperty.IS_UNAVAILABLE.propertyName,
                isUnAvailable
            )

            return params
        }

        enum class PlanViewProperty(val propertyName: String) {
            IS_UNAVAILABLE("is_unavailable")
        }
    }

    data object CalendarOpened : PlanEvent() {
        override val eventName: String
            get() = "calendar_opened"
    }

    data object CalendarClosed : PlanEvent() {
        override val eventName: String
            get() = "calendar_closed"
    }

    /** A month picked in the session calendar, with how many of its days have sessions to book. */
    data class CalendarMonthSelected(private val availableDays: Int) : PlanEvent() {
        override val eventName: String
            get() = "calendar_month_selected"
        /**
         * A fresh map is built on each read, and its key is a literal string rather than a
         * PropertyName entry.
         */
        override val superProperties: Map<String, Any?> get() = mapOf("available_days" to availableDays)
    }
}
