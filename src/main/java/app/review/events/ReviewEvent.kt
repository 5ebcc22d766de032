/*
 * Defines the analytics events of the post-plan rating and review flow, each a NamedEvent with a
 * fixed event name and a superProperties map. The four ticket-based events build their map once at
 * construction from their constructor values, sending ids as strings. DisplayRateApp instead sends
 * the text of two enums. Because eventName and superProperties are declared in the class bodies,
 * data-class equality, hashing and copy consider only the constructor values.
 */
package app.review.events

import analytics.PropertyName
import analytics.events.NamedEvent

@Suppress("unused")
sealed class ReviewEvent : NamedEvent() {
    data class RatePostPlanView(
        val ticketId: Long,
        val planId: Long
    ) : ReviewEvent() {
        override val eventName = "rate_post_plan_view"
        /**
         * Initialized after the constructor properties, so buildParams already sees ticketId and
         * planId; for example, ticketId 42 is sent as "42".
         */
        override val superProperties = buildParams()

        private fun buildParams(): Map<String, Any> {
            return mapOf(
                PropertyName.TICKET_ID.propertyName to ticketId.toString(),
                PropertyName.PLAN_ID.propertyName to planId.toString(),
            )
        }
    }

    data class RatePostPlan(
        val ticketId: Long,
        val planId: Long,
        val rating: Int,
        val action: String
    ) : ReviewEvent() {
        override val eventName = "rate_post_plan"
        override val superProperties = buildParams()

        /**
         * Rating stays an Int while the ids become strings, so rating 5 is sent as the number 5
         * and planId 7 as "7"; action is sent unchanged.
         */
        private fun buildParams(): Map<String, Any> {
            return mapOf(
                PropertyName.TICKET_ID.propertyName to ticketId.toString(),
                PropertyName.PLAN_ID.propertyName to planId.toString(),
                PropertyName.RATING.propertyName to rating,
                PropertyName.ACTION.propertyName to action,
            )
        }
    }

    data class AskExternalReviewView(
        val ticketId: Long,
        val planId: Long
    ) : ReviewEvent() {
        override val eventName = "ask_external_review_view"
        override val superProperties = buildParams()

        private fun buildParams(): Map<String, Any> {
            return mapOf(
                PropertyName.TICKET_ID.propertyName to ticketId.toString(),
                PropertyName.PLAN_ID.propertyName to planId.toString(),
            )
        }
    }

    /**
     * Unlike AskExternalReviewView, this event adds the action string to the two ids.
     */
    data class AskExternalReview(
        val ticketId: Long,
        val planId: Long,
        val action: String
    ) : ReviewEvent() {
        override val eventName = "ask_external_review"
        override val superProperties = buildParams()

        private fun buildParams(): Map<String, Any> {
            return mapOf(
                PropertyName.TICKET_ID.propertyName to ticketId.toString(),
                PropertyName.PLAN_ID.propertyName to planId.toString(),
                PropertyName.ACTION.propertyName to action,
            )
        }
    }

    /**
     * Both parameters have defaults, so DisplayRateApp() reports source rate_plan and flow
     * review_flow.
     */
    data class DisplayRateApp(
        val source: RateSource = RateSource.RATE_PLAN,
        val androidFlow: AndroidFlow = AndroidFlow.REVIEW_FLOW
    ) : ReviewEvent() {
        override val eventName = "display_rate_app"
        /**
         * Values here are the enums' lowercase value strings, so the text sent does not depend
         * on how the map is serialized.
         */
        override val superProperties = mapOf(
            PropertyName.EVENT_SOURCE.propertyName to source.toString(),
            "android_flow" to androidFlow.toString()
        )

        /**
         * The private value field is returned by toString.
         */
        enum class RateSource(private val value: String) {
            // This is the only source, so every DisplayRateApp reports rate_plan as its source.
            RATE_PLAN("rate_plan");

            override fun toString() = value
        }

        enum class AndroidFlow(private val value: String) {
            REVIEW_FLOW("review_flow"),
            /**
             * Sent as play_store_intent, since toString returns the value string rather than the
             * constant name.
             */
            PLAY_STORE_INTENT("play_store_intent");

            override fun toString() = value
        }
    }
}
