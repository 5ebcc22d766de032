/*
 * Stores one feed response per city id. Only the first put is kept, because the state then moves
 * to FINISHED. removeByCityId returns a matching entry and removes it in the same call.
 */
package feedcache

import com.jalverex.fever.data.model.feed.domain.FeedItemResponse

class FeedCache {
    companion object {
        enum class CacheState {
            INIT,
            FINISHED
        }
    }

    private var state = CacheState.INIT
    private val entries: MutableSet<FeedCacheData> = mutableSetOf()

    fun removeByCityId(cityId: String): FeedCacheData? {
        val entry = entries.firstOrNull { it.cityId == cityId }
        entry?.let { entries.remove(it) }

        return entry
    }

    fun put(cityId: String, success: FeedItemResponse) {
        // Removing entries never resets the state, so once the first put has happened the cache
        // stays closed to new entries.
        if (state == CacheState.FINISHED)
            return

        entries.add(FeedCacheData(cityId, success))

        state = CacheState.FINISHED
    }
}
