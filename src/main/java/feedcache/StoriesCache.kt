/*
 * Stores story lists per city id. A second put for the same city adds another pair, and getStories
 * keeps returning the first one stored.
 */
package feedcache

import com.jalverex.fever.data.model.story.Story

class StoriesCache {
    private val stories: MutableSet<Pair<String, List<Story>>> = mutableSetOf()

    fun getStories(cityId: String): List<Story>? {
        return stories.firstOrNull { it.first == cityId }?.second
    }

    fun putStories(cityId: String, success: List<Story>) {
        stories.add(cityId to success)
    }
}
