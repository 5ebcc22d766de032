// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsConstants: the standard event
// and parameter names.
package com.facebook.appevents

/**
 * Only a subset of the Facebook SDK's constants is kept here, each with the library's own value.
 */
object AppEventsConstants {
    const val EVENT_NAME_SEARCHED = "fb_mobile_search"
    const val EVENT_NAME_ADDED_TO_WISHLIST = "fb_mobile_add_to_wishlist"
    const val EVENT_NAME_ADDED_PAYMENT_INFO = "fb_mobile_add_payment_info"
    const val EVENT_NAME_INITIATED_CHECKOUT = "fb_mobile_initiated_checkout"
    const val EVENT_NAME_ADDED_TO_CART = "fb_mobile_add_to_cart"
    const val EVENT_NAME_PURCHASED = "fb_mobile_purchase"
    const val EVENT_PARAM_NUM_ITEMS = "fb_num_items"
    const val EVENT_PARAM_CURRENCY = "fb_currency"
    const val EVENT_PARAM_CONTENT_ID = "fb_content_id"
    const val EVENT_PARAM_CONTENT_TYPE = "fb_content_type"
    const val EVENT_PARAM_SEARCH_STRING = "fb_search_string"
    const val EVENT_PARAM_SUCCESS = "fb_success"
}
