/*
 * Builds the view event for booking questions. It carries the plan id and the question type's tag
 * as super properties under the shared event name.
 */
package booking.tracking

import analytics.events.NamedEvent

data class WeltaNiaViewTrackingEvent(
    private val planId: String,
    private val type: WeltaNiaType,
) : NamedEvent() {

    override val eventName = "booking_questions_view"
    override val superProperties = mapOf<String, Any>(
        "plan_id" to planId,
        "type" to type.tag
    )

    /**
     * Each tag is the string value sent under the type key.
     */
    enum class WeltaNiaType(val tag: String) {
        PRE_BOOKING_QUESTIONS("pre_booking_questions"),
        POST_BOOKING_QUESTIONS("post_booking_questions")
    }
}
