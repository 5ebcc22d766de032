package app.tracking.events

import analytics.events.NamedEventTracker
import login.LoginType

/** Properties that describe the context of the actions tracked after them. */
sealed class ActionEventContext : NamedEventTracker() {

    class FirstLaunch(isFirstLaunch: Boolean) : ActionEventContext() {
        override val eventName: String = "first_launch"
        override val superProperties: Map<String, Any> = mapOf(eventName to isFirstLaunch)
    }

    /** The user's loyalty points, or none when the status carries no points. */
    class LoyaltyPoints(points: Int?) : ActionEventContext() {
        override val eventName: String = "loyalty_points"
        override val superProperties: Map<String, Any> = points?.let { mapOf(eventName to it) }.orEmpty()
    }

    /** The user's loyalty level, or none when there is no status. */
    class LoyaltyStatus(statusId: String?) : ActionEventContext() {
        override val eventName: String = "loyalty_status"
        override val superProperties: Map<String, Any> = statusId?.let { mapOf(eventName to it) }.orEmpty()
    }

    /** How the user is signing in, as context of the events after it. */
    class LoginTypeContext(loginType: LoginType) : ActionEventContext() {
        override val eventName: String = "login_type"
        override val superProperties: Map<String, Any> = mapOf(eventName to loginType.type)
    }

    class LoginTypeAction(loginType: LoginType) : ActionEventContext() {
        override val eventName: String = "login_action"
        override val superProperties: Map<String, Any> = mapOf(eventName to loginType.type)
    }
}
