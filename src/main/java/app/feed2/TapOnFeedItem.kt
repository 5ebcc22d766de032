/*
 * Feed-item tap event that reports an item type and the feed as its event source.
 */
package app.feed2

import analytics.PropertyName
import analytics.SourceName
import analytics.events.NamedEvent

data class TapOnFeedItem(private val itemType: ItemType) : NamedEvent() {
    override val eventName: String = FeedEvent.TAP_ON_FEED_ITEM.eventName
    /**
     * Built once when the event is created, pairing a local item-type key with the shared
     * event-source key.
     */
    override val superProperties: Map<String, Any> = buildMap<String, Any> {
        // The item type is always reported as the search encourage module.
        put(ItemPropertyKey.ITEM_TYPE.propertyName, ItemType.SEARCH_ENCOURAGE_MODULE.value)
        put(PropertyName.EVENT_SOURCE.propertyName, SourceName.SOURCE_FEED.sourceName)
    }

    enum class ItemType(val value: String) {
        SEARCH_ENCOURAGE_MODULE("search_encourage_module")
    }

    /**
     * Key known only to this event, outside the shared property names.
     */
    private enum class ItemPropertyKey(val propertyName: String) {
        ITEM_TYPE("item_type")
    }
}
