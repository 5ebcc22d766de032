/*
 * Holds a carousel's tracking fields and exposes them through the Parameters interface as a map
 * keyed by the analytics property names.
 */
package tracking

import analytics.PropertyName
import app.search3.Parameters

/**
 * The tracking parameters of a feed carousel, sent with the events of the plans opened from it.
 */
data class CarouselTrackingInfo(
    val trackId: String,
    val subtype: String,
    val subtypeIndex: Int,
    val index: Int,
    val title: String,
    val recommendationTrackerId: String?,
    val recommendationExperiment: String?,
    val categoryId: String?,
) : Parameters {
    /**
     * This is a getter, so each read builds a new map from the current fields. The three nullable
     * values stay in it as null entries and are not dropped. subtype is sent under the carousel
     * kind key.
     */
    override val params: Map<String, Any?>
        get() = mapOf(
            PropertyName.CAROUSEL_TRACK_ID.propertyName to trackId,
            PropertyName.CAROUSEL_KIND.propertyName to subtype,
            PropertyName.CAROUSEL_SUBTYPE_INDEX.propertyName to subtypeIndex,
            PropertyName.CAROUSEL_INDEX.propertyName to index,
            PropertyName.CAROUSEL_NAME.propertyName to title,
            PropertyName.FEED_TRACKER_ID.propertyName to recommendationTrackerId,
            PropertyName.FEED_RECOMMENDER_EXPERIMENTS.propertyName to recommendationExperiment,
            PropertyName.CAROUSEL_WPF_ID.propertyName to categoryId,
        )
}
