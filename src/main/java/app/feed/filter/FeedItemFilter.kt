/*
 * Contract for a step that returns a filtered list of feed items.
 */
package app.feed.filter

import com.jalverex.fever.data.model.feed.domain.FeedItem

interface FeedItemFilter {
    fun filterItems(items: List<FeedItem>): List<FeedItem>
}
