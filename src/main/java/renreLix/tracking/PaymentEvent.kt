package renreLix.tracking

import analytics.events.NamedEvent

/** Tracking events of the one-time login screen: shown, and how its sign-in ended. */
sealed class PaymentEvent : NamedEvent() {
    data object Screen : PaymentEvent() {
        override val eventName: String get() = "one_time_login_screen_viewed"
    }

    data class Status(val result: Result) : PaymentEvent() {
        override val eventName: String get() = "one_time_login_status"
        override val superProperties: Map<String, Any?> get() = mapOf("status" to result.name.lowercase())

        enum class Result { SUCCESS, ERROR }
    }
}
