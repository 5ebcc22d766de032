/*
 * Pairs a city id with its feed response for FeedCache entries.
 */
package feedcache

import com.jalverex.fever.data.model.feed.domain.FeedItemResponse

public data class FeedCacheData(
    val cityId: String,
    val feedItemResponse: FeedItemResponse
)
