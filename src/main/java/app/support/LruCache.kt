/*
 * A cache with a size limit that builds missing values with create and keeps at most maxSize
 * entries, dropping the oldest inserted entry once an insert passes the limit.
 */
package app.support

import java.util.LinkedHashMap

class LruCache<K, V : Any>(
    val maxSize: Int,
    private val create: (key: K) -> V
) {
    private val map = LinkedCache()

    fun getOrCreate(key: K): V {
        // Because V is non-null, a null lookup means a miss, so create runs and its result is
        // stored.
        return map[key] ?: create(key).also {
            map[key] = it
        }
    }

    private inner class LinkedCache : LinkedHashMap<K, V>() {
        // Drops the oldest entry once the cache grows past maxSize
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
            return size > maxSize
        }
    }
}
