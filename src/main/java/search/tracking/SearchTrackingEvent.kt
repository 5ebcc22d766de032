/*
 * Defines the search screen's analytics events as a sealed family of NamedEvent subclasses. Each
 * event builds its property map once, during construction, by merging caller-supplied parameter
 * maps with fixed keys; the order of the puts decides which value wins when keys collide. Nested
 * enums hold the event names, property keys and property values as strings. Two events also
 * override destinations with Mixpanel and Optimizely; the rest do not override it.
 */
package search.tracking

import analytics.PropertyName
import analytics.SourceName
import analytics.TrackerName
import analytics.events.NamedEvent
import app.search3.Parameters

sealed class SearchTrackingEvent : NamedEvent() {

    /**
     * Event for a submitted search query, carrying the plan and city counts, which default to 0.
     */
    data class TapSearchQuery(
        private val query: String?,
        private val searchPlanCount: Int = 0,
        private val searchCityCount: Int = 0,
        private val trackingInfo: Parameters,
    ) : SearchTrackingEvent() {

        /**
         * Keys local to this event; the count values are stored under these strings as Ints.
         */
        enum class SearchCountKey(private val propertyName: String) {
            SEARCH_CITY_COUNT("search_city_count"),
            SEARCH_PLAN_COUNT("search_plan_count");

            fun getPropertyName(): String = propertyName
        }

        override val eventName: String = EventName.SEARCH_QUERY.getEventName()

        /**
         * Built during construction from the constructor values, so the map is fixed for the
         * event's lifetime; providers is declared later, but buildParams never reads it.
         */
        private val trackingParams: Map<String, Any> = buildParams()

        private val providers = listOf(
            TrackerName.MIXPANEL,
            TrackerName.OPTIMIZELY
        )

        /**
         * Wrapped trackingInfo entries go in first, then query and counts overwrite any same keys.
         * Example: a null query with default counts gives search_query "", search_plan_count 0 and
         * search_city_count 0.
         */
        private fun buildParams(): Map<String, Any> {
            val trackingParams: MutableMap<String, Any> = mutableMapOf()
            // Null values are dropped first, which is what lets the unchecked cast to a non-null
            // value map hold.
            trackingParams.putAll(trackingInfo.params.filterValues { it != null } as Map<String, Any>)
            trackingParams[PropertyName.SEARCH_QUERY.propertyName] = query.orEmpty()
            trackingParams[SearchCountKey.SEARCH_PLAN_COUNT.getPropertyName()] = searchPlanCount
            trackingParams[SearchCountKey.SEARCH_CITY_COUNT.getPropertyName()] = searchCityCount
            // A source already supplied by trackingInfo is kept; search is only the fallback.
            if (!trackingParams.contains(PropertyName.EVENT_SOURCE.propertyName)) {
                trackingParams[PropertyName.EVENT_SOURCE.propertyName] =
                    SourceName.SOURCE_SEARCH.sourceName
            }
            return trackingParams
        }

        override val superProperties: Map<String, Any?> get() = trackingParams
        override val destinations: List<TrackerName> get() = providers
    }

    /**
     * Event for tapping an item shown before a search runs; position and itemCount become the item
     * index and the result count.
     */
    data class TapOnPreSearchItem(
        private val sectionTrackingParams: Map<String, Any>,
        private val itemTrackingParams: Map<String, Any>,
        private val position: Int,
        private val itemCount: Int
    ) : SearchTrackingEvent() {
        override val eventName: String = EventName.TAP_ON_PRE_SEARCH_ITEM.getEventName()

        private val trackingParams: Map<String, Any> = buildParams()

        /**
         * Item entries are put after section entries, so an item key wins over a section key of
         * the same name; event source, index and count are then forced over both.
         */
        private fun buildParams(): Map<String, Any> {
            val trackingParams: MutableMap<String, Any> = mutableMapOf()
            trackingParams.putAll(sectionTrackingParams)
            trackingParams.putAll(itemTrackingParams)
            trackingParams[PropertyName.EVENT_SOURCE.propertyName] =
                SourceName.SOURCE_SEARCH.sourceName
            trackingParams[PropertyKey.ITEM_INDEX.getPropertyName()] = position
            trackingParams[PropertyName.SEARCH_RESULT_COUNT.propertyName] = itemCount
            return trackingParams
        }

        override val superProperties: Map<String, Any?> get() = trackingParams
    }

    /**
     * Event for applying a filter; any of the date, category and sort selections may be null and
     * is then left out of the map.
     */
    data class FilterSelected(
        private val dateFilterSelected: Parameters? = null,
        private val categoryFilterSelected: String? = null,
        private val sortFilterSelected: String? = null,
        private val eventSource: String
    ) : SearchTrackingEvent() {
        override val eventName: String = EventName.FILTER_SELECTED.getEventName()

        private val trackingParams: Map<String, Any> = buildParams()

        private fun buildParams(): Map<String, Any> {
            val trackingParams = mutableMapOf<String, Any>()

            // Date filter entries go in first with nulls removed, so category, sort and
            // eventSource overwrite any same keys; eventSource always replaces an inherited
            // source.
            dateFilterSelected?.let { trackingParams.putAll(dateFilterSelected.params.filterValues { it != null } as Map<String, Any>) }
            categoryFilterSelected?.let {
                trackingParams[PropertyKey.CATEGORY_ID.getPropertyName()] = categoryFilterSelected
            }
            sortFilterSelected?.let {
                trackingParams[PropertyKey.SORT_FILTER_TYPE.getPropertyName()] = sortFilterSelected
            }
            trackingParams[PropertyName.EVENT_SOURCE.propertyName] = eventSource
            return trackingParams
        }

        override val superProperties: Map<String, Any?> get() = trackingParams
    }

    /**
     * Event for tapping a search result, combining the search context, section and item data, and
     * the active filters.
     */
    data class TapOnSearchResultItem(
        private val currentQuery: String?,
        private val sectionTrackingParams: Map<String, Any>,
        private val itemTrackingParams: Map<String, Any>,
        private val itemCount: Int,
        private val position: Int,
        private val trackingInfo: Parameters,
        private val dateFilterSelected: Parameters?,
        private val categoryFilterSelected: String?,
        private val sortFilterSelected: String?
    ) : SearchTrackingEvent() {
        override val eventName: String = EventName.TAP_ON_SEARCH_RESULT_ITEM.getEventName()

        private val trackingParams: Map<String, Any> = buildParams()

        private val providers = listOf(
            TrackerName.MIXPANEL,
            TrackerName.OPTIMIZELY
        )

        /**
         * Precedence, lowest first: trackingInfo, section, item, then query, search source, index
         * and count, then category and sort. Date filter entries are put last, so any key they
         * carry, even the event source, overrides everything before it.
         */
        private fun buildParams(): Map<String, Any> {
            val trackingParams = mutableMapOf<String, Any>()
            trackingParams.putAll(trackingInfo.params.filterValues { it != null } as Map<String, Any>)
            trackingParams.putAll(sectionTrackingParams)
            trackingParams.putAll(itemTrackingParams)
            trackingParams[PropertyName.SEARCH_QUERY.propertyName] = currentQuery.orEmpty()
            trackingParams[PropertyName.EVENT_SOURCE.propertyName] =
                SourceName.SOURCE_SEARCH.sourceName
            trackingParams[PropertyKey.ITEM_INDEX.getPropertyName()] = position
            trackingParams[PropertyName.SEARCH_RESULT_COUNT.propertyName] = itemCount

            categoryFilterSelected?.let {
                trackingParams[PropertyKey.CATEGORY_ID.getPropertyName()] = categoryFilterSelected
            }
            sortFilterSelected?.let {
                trackingParams[PropertyKey.SORT_FILTER_TYPE.getPropertyName()] = sortFilterSelected
            }
            dateFilterSelected?.let { trackingParams.putAll(dateFilterSelected.params.filterValues { it != null } as Map<String, Any>) }

            return trackingParams
        }

        override val superProperties: Map<String, Any?> get() = trackingParams
        override val destinations: List<TrackerName> get() = providers
    }

    /**
     * Event for opening a filter; its only property is the filter kind under the key "type".
     */
    data class TapOnFilter(private val filterType: FilterType) : SearchTrackingEvent() {
        override val eventName: String = EventName.TAP_ON_FILTER.getEventName()

        private val trackingParams: Map<String, Any> = buildParams()

        /**
         * Returns a read-only single-entry map; the narrower String value type still fits the
         * Map<String, Any> field.
         */
        private fun buildParams(): Map<String, String> =
            mapOf(PropertyKey.FILTER_TYPE.getPropertyName() to filterType.getValue())

        override val superProperties: Map<String, Any?> get() = trackingParams

        enum class FilterType(private val value: String) {
            DATE("date"),
            CATEGORY("category"),
            SORT("sort");

            fun getValue(): String = value
        }
    }

    enum class EventName(private val eventName: String) {
        SEARCH_QUERY("search_query"),
        TAP_ON_FILTER("tap_on_filter"),
        TAP_SEARCH_TAXONOMY("tap_search_taxonomy"),
        TAP_ON_PRE_SEARCH_ITEM("tap_on_pre_search_item"),
        TAP_ON_SEARCH_RESULT_ITEM("tap_on_search_result_item"),
        FILTER_SELECTED("filter_selected");

        fun getEventName(): String = eventName
    }

    /**
     * Search-specific property keys, used alongside the shared PropertyName keys.
     */
    enum class PropertyKey(private val propertyName: String) {
        CATEGORY_ID("category_id"),
        SORT_FILTER_TYPE("sort_filter_type"),
        FILTER_TYPE("type"),
        SECTION_ID("section_id"),
        SECTION_TYPE("section_type"),
        ITEM_INDEX("item_index");

        fun getPropertyName(): String = propertyName
    }

    /**
     * Values used as property values, such as the carousel name in NoResultsCarouselTrackingInfo.
     */
    enum class PropertyValue(private val propertyValue: String) {
        SEARCH_NO_RESULTS("search_no_results");

        fun getPropertyValue(): String = propertyValue
    }
}
