package events

import analytics.events.NamedEvent

/** Events of the plan page that the analytics tracker sends by name. */
sealed class AnalyticsEvent(override val eventName: String) : NamedEvent() {
    /** The visitor leaves the plan page with back. */
    data object PlanDetailLastModule : AnalyticsEvent("Plan Detail Last Module")
}
