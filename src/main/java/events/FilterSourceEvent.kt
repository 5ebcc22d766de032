package events

import analytics.SourceName
import analytics.events.NamedEvent

/**
 * Sent when the filters' calendar shows another month: where the filters were opened from and the
 * month shown (yyyy-MM).
 */
data class FilterSourceEvent(val source: SourceName, val period: String) : NamedEvent() {
    override val eventName: String get() = "filter_source"
    override val superProperties: Map<String, Any?>
        get() = mapOf("source" to source.sourceName, "period" to period)
}
