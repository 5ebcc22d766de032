/*
 * Defines a singleton checkout event named captcha_token_generated whose destinations list holds
 * only the MIXPANEL tracker.
 */
package analytics6

import analytics.TrackerName

internal data object CaptchaTokenGeneratedTrackingEvent : CheckoutEvent2() {
    private const val EVENT_NAME = "captcha_token_generated"

    private val destinations10 = listOf(
        TrackerName.MIXPANEL
    )

    @Suppress("MagicNumber")
    override val destinations: List<TrackerName>
        get() = destinations10
    override val eventName: String get() = EVENT_NAME
}
