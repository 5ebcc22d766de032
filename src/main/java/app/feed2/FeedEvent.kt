/*
 * Wire names for the feed analytics events; each event class takes its name from here.
 */
package app.feed2

enum class FeedEvent(val eventName: String) {
    FEED_LOADED("feed_loaded"),
    CAROUSEL_SEE_ALL_CLICK("app_feed_seeAll_click"),
    FIRST_IMPRESSION("first_impression"),
    TAP_ON_UPCOMING_EVENTS("tap_on_upcoming_events"),
    TAP_ON_FEED_ITEM("tap_on_feed_item");
}
