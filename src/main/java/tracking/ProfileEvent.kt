/*
 * Defines the profile's phone events as NamedEvent subclasses with fixed event names. Only
 * PhoneStatus adds a super property.
 */
package tracking

import analytics.events.NamedEvent

/** Actions tracked on the profile form's phone number row and its verified alert. */
sealed class ProfileEvent : NamedEvent() {
    data class PhoneStatus(val status: TrackingStatus) : ProfileEvent() {
        override val eventName: String = "tap_on_profile_phone_number"
        /**
         * Sends the enum's string value, so TrackingStatus.UNVERIFIED goes out as
         * status=unverified.
         */
        override val superProperties: Map<String, Any?> = mapOf("status" to status.value)
    }

    data object PhoneVerificationCompleted : ProfileEvent() {
        override val eventName: String = "profile_phone_verification_completed"
    }

    data object AlertDismissed : ProfileEvent() {
        override val eventName: String = "profile_phone_verified_alert_dismissed"
    }

    data object AlertDismissTimeout : ProfileEvent() {
        override val eventName: String = "profile_phone_verified_alert_timeout"
    }
}
