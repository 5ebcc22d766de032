/*
 * Defines referral analytics events; each supplies an event name and a super-property map for
 * AnalyticsEvent. Share tags a voucher target with its source, and the error-screen event carries
 * the error type plus optional codes.
 */
package analytics.referral

import analytics.PropertyName
import app.tracking.events.AnalyticsEvent
import app.tracking.events.ShareTarget

sealed class ReferralAnalyticsEvent : AnalyticsEvent() {
    data class Share(private val eventSource: String) : ReferralAnalyticsEvent() {
        override val eventName: String = "share"
        override val superProperties: Map<String, Any> = mapOf(
                PropertyName.TARGET_TYPE.propertyName to ShareTarget.VOUCHER.value,
                PropertyName.EVENT_SOURCE.propertyName to eventSource
        )
    }

    data class ReferralErrorScreenViewedEvent(
        private val errorType: String,
        private val errorHttpCode: Int?,
        private val errorStatusCode: Int?,
    ) : ReferralAnalyticsEvent() {

        override val eventName: String = "referral_error_screen_viewed"
        /**
         * Null codes are skipped rather than stored, keeping values non-null Any; for example
         * ("timeout", null, 7) yields only the type and status code.
         */
        override val superProperties: Map<String, Any> = mutableMapOf<String, Any>("referral_error_type" to errorType).apply {
            errorHttpCode?.let { put("referral_error_http_code", it) }
            errorStatusCode?.let { put("referral_error_status_code", it) }
        }
    }
}
