/*
 * Lists event names; each constant's eventName is the string sent, e.g. ADDONS_LOADED sends
 * add_ons_loaded, with an underscore its constant name lacks.
 */
package analytics

enum class EventName(val eventName: String) {
    PLAN_VIEW("plan_view"),
    WAITLIST_SUBSCRIPTION("waitlist_subscription"),
    INITIATED_CHECKOUT("initiated_checkout"),
    ADDED_PAYMENT_INFO("added_payment_info"),
    ADDED_TO_CART("added_to_cart"),
    PURCHASE("purchase"),
    PURCHASE_ATTEMPT("purchase_attempt"),

    ADDONS_LOADED("add_ons_loaded"),

    TIMESLOTS_ARROW_LATER_TAPPED("timeslots_arrow_later_tapped"),
    TIMESLOTS_ARROW_EARLIER_TAPPED("timeslots_arrow_earlier_tapped"),
}
