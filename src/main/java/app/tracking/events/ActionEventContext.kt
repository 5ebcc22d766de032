package app.tracking.events

import analytics.events.NamedEventTracker

/** Properties that describe the context of the actions tracked after them. */
sealed class ActionEventContext : NamedEventTracker() {

    class FirstLaunch(isFirstLaunch: Boolean) : ActionEventContext() {
        override val eventName: String = "first_launch"
        override val superProperties: Map<String, Any> = mapOf(eventName to isFirstLaunch)
    }
}
