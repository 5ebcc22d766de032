/*
 * Defines the phone screens' analytics events as NamedEvent subclasses, each fixing the name it is
 * sent under. Objects stand for events without data, and data classes for those that carry a
 * value. Only PrefixSelected and PhoneNumber add a super property, built from their constructor
 * value.
 */
package tracking

import analytics.events.NamedEvent

/**
 * Actions tracked on the phone number screens: the number editor with its prefix search, and the
 * one-time code screen.
 */
sealed class AnalyticsEvent : NamedEvent() {
    data object ScreenViewed : AnalyticsEvent() {
        override val eventName: String = "phone_number_screen_viewed"
    }

    data object SearchOpened : AnalyticsEvent() {
        override val eventName: String = "phone_number_prefix_search_opened"
    }

    data class PrefixSelected(val dialCode: String) : AnalyticsEvent() {
        override val eventName: String = "phone_number_prefix_selected"
        /**
         * The chosen dial code goes out under the key "prefix", so PrefixSelected("+34") sends
         * prefix=+34.
         */
        override val superProperties: Map<String, Any?> = mapOf("prefix" to dialCode)
    }

    data object ScreenOpened : AnalyticsEvent() {
        override val eventName: String = "phone_otp_screen_opened"
    }

    data object ResendClicked : AnalyticsEvent() {
        override val eventName: String = "phone_otp_resend_clicked"
    }

    data object VerifyClicked : AnalyticsEvent() {
        override val eventName: String = "phone_otp_verify_clicked"
    }

    data object OtpSubmitted : AnalyticsEvent() {
        override val eventName: String = "phone_otp_submitted"
    }

    /** The outcome of a verification, "success" or "failure". */
    data class PhoneNumber(val action: String) : AnalyticsEvent() {
        override val eventName: String = "phone_otp_verification"
        /**
         * The action string is sent as given under the key "action".
         */
        override val superProperties: Map<String, Any?> = mapOf("action" to action)
    }
}
