/*
 * Defines the analytics event sent when a carousel of plans loads. Its properties are built once
 * from the constructor values: the caller's tracking parameters first, then feed source,
 * recommendation IDs, page and the plan positions. Later keys overwrite earlier ones with the same
 * name.
 */
package carousel.tracking

import analytics.PropertyName
import analytics.SourceName
import analytics.events.NamedEvent
import app.search3.ParameterMap
import app.search3.Parameters

sealed class CarouselPlansEvent : NamedEvent() {

    enum class TrackingKey(val propertyName: String) {
        CATEGORY_ID("category_id")
    }

    data class CarouselPlansLoadedEvent(
        private val recommendationTrackerId: String? = null,
        private val recommendationExperiment: String? = null,
        private val feedSource: SourceName? = null,
        private val page: Int = 1,
        private val trackingInfo: Parameters = ParameterMap(),
        private val planPositionList: List<PlanPosition> = emptyList(),
    ) : CarouselPlansEvent() {
        override val eventName = "carousel_plans_loaded"
        /**
         * Set at construction, so the map reflects the values passed in and is never rebuilt.
         */
        override val superProperties = buildProperties()

        private fun buildProperties(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // Added first so the event's own keys below win on a clash; for example, a feed source
            // from trackingInfo is replaced when feedSource is non-null.
            result.putAll(trackingInfo.params)
            feedSource?.sourceName?.let {
                result[PropertyName.FEED_SOURCE.propertyName] = it
            }

            recommendationTrackerId?.let {
                result[PropertyName.FEED_TRACKER_ID.propertyName] = it
            }
            recommendationExperiment?.let {
                result[PropertyName.FEED_RECOMMENDER_EXPERIMENTS.propertyName] = it
            }
            // Always present, and 1 unless the caller passes another page.
            result[PropertyName.PAGE.propertyName] = page

            // Each entry is a small map of plan ID and carousel index, so an empty
            // planPositionList gives an empty list rather than no key.
            result[PropertyName.PLAN_ID_LIST.propertyName] = planPositionList.map { it.params }

            return result
        }

        data class PlanPosition(
            private val planId: Long,
            private val position: Int
        ) : Parameters {

            override val params: Map<String, Any>
                get() = mapOf(
                    PropertyName.PLAN_ID.propertyName to planId,
                    PropertyName.CAROUSEL_PLAN_INDEX.propertyName to position
                )
        }
    }
}
