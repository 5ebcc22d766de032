/*
 * Lists the analytics events the app can report, as enum constants.
 */
package analytics3

enum class AnalyticsEvent {
    INITIAL_CHECKOUT,
    PURCHASE,
    ADDED_TO_CART,
    UPDATE_WISHLIST,
    ADDED_PAYMENT_INFO,
    SEARCH_EVENT,
    PLAN_VIEW,
}
