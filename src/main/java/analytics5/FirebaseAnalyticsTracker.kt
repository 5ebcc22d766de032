/*
 * Forwards selected app analytics to Firebase Analytics by turning the app's own event objects
 * into Firebase bundles. trackUserEvent handles typed checkout and purchase events, and
 * trackAction handles named plan-view and waitlist events; all other input is dropped. The
 * remaining interface members defer to the AnalyticsTracker defaults. Each log method reads its
 * values from the event's property map with safe casts, so a missing or differently typed value
 * becomes null instead of throwing. It then builds a one-item items array through buildItemBundle
 * and ends with a single logEvent call on the injected FirebaseAnalytics instance.
 */
package analytics5

import android.annotation.SuppressLint
import android.os.Bundle
import analytics.AnalyticsTracker
import analytics.EventName
import analytics.TrackerName
import analytics.events.EventTypeBase
import analytics.events.NamedEvent
import analytics.events.NamedEventTracker
import analytics.events.ToggleableEvent
import analytics3.AnalyticsEvent
import analytics3.AnalyticsParam.CART_ID
import analytics3.AnalyticsParam.CITY_CODE
import analytics3.AnalyticsParam.CITY_COUNTRY
import analytics3.AnalyticsParam.CURRENCY
import analytics3.AnalyticsParam.DISCOUNT
import analytics3.AnalyticsParam.FEE_AMOUNT
import analytics3.AnalyticsParam.ORDER_ID
import analytics3.AnalyticsParam.PLAN_CATEGORY
import analytics3.AnalyticsParam.PLAN_ID
import analytics3.AnalyticsParam.PLAN_TITLE
import analytics3.AnalyticsParam.START_DATE
import analytics3.AnalyticsParam.TICKET_COUNT
import analytics3.AnalyticsParam.TICKET_ID
import analytics3.AnalyticsParam.TOTAL_PRICE
import analytics3.AnalyticsParam.URL_CAMPAIGN
import analytics3.AnalyticsParam.VOUCHER_CODE
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * A class to track all analytics events on a given Firebase instance.
 */
@SuppressLint("VisibleForTests")
class FirebaseAnalyticsTracker(
    private val analytics: FirebaseAnalytics = Firebase.analytics
) : AnalyticsTracker {

    /**
     * Fixed at GOOGLE_ANALYTICS, and name returns this same value on every read.
     */
    private val destination: TrackerName = TrackerName.GOOGLE_ANALYTICS

    override val name: TrackerName get() {
        return destination
    }

    /**
     * Passes the id straight to FirebaseAnalytics.setUserId; nothing is stored in this class.
     */
    override fun setUserId(userID: String) = analytics.setUserId(userID)

    /**
     * Like clear, addProperty, getActionEvents, getServiceProperties and flush below, this only
     * calls the AnalyticsTracker default, so the behaviour comes from the interface.
     */
    override fun getProperties(): List<NamedEventTracker> {
        return super.getProperties()
    }

    /**
     * Toggleable events are not mapped to Firebase here; the interface default decides what
     * happens to them.
     */
    override fun trackEvent(event: ToggleableEvent) {
        return super.trackEvent(event)
    }

    override fun trackUserEvent(event: EventTypeBase) {
        // A checkout start produces two Firebase events from the same properties: begin_checkout
        // first, then add_to_cart, each built separately by logCheckoutEvent. Unmatched types log
        // nothing.
        when (event.eventType) {
            AnalyticsEvent.INITIAL_CHECKOUT -> {
                logCheckoutEvent(event, EVENT_BEGIN_CHECKOUT)
                logCheckoutEvent(event, EVENT_ADD_TO_CART)
            }
            AnalyticsEvent.PURCHASE -> logPurchaseEvent(event)
            else -> {}
        }
    }

    override fun clear() {
        return super.clear()
    }

    override fun addProperty(property: NamedEventTracker) {
        return super.addProperty(property)
    }

    override fun getActionEvents(): List<NamedEvent> {
        return super.getActionEvents()
    }

    override fun getServiceProperties(destination: TrackerName): MutableMap<String, Any> {
        return super.getServiceProperties(destination)
    }

    override fun trackAction(event: NamedEvent) {
        // Matches on the string name, so the event must carry exactly the eventName of the
        // EventName entry; any other name is ignored.
        when (event.eventName) {
            EventName.WAITLIST_SUBSCRIPTION.eventName -> {
                logWaitlistEvent(event)
            }
            EventName.PLAN_VIEW.eventName -> {
                logViewItemEvent(event)
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun flush() {
       super.flush()
    }

    /**
     * Gives the per-unit price for the item bundle, treating a missing total as 0.0 and a missing
     * quantity as 1. For example, total 30.0 with 3 tickets gives 10.0, and total 30.0 with no
     * count gives 30.0.
     */
    private fun averagePrice(totalPrice: Double?, quantity: Int?): Double {
        return (totalPrice?:0.0) / (quantity?:1)
    }

    /**
     * Builds the single entry placed in the items array. bundleOf keeps a null id, name, category
     * or price as a null-valued key instead of omitting it.
     */
    private fun buildItemBundle( id: String?, name: String?, category: String?, averageTotalPrice: Double?, quantity: Int): Bundle {
        return bundleOf(
            PARAM_ITEM_ID to id,
            PARAM_ITEM_NAME to name,
            PARAM_ITEM_CATEGORY to category,
            PARAM_QUANTITY to quantity,
            PARAM_PRICE to averageTotalPrice,
        )
    }

    /**
     * Shared by begin_checkout and add_to_cart, so for one checkout both events carry the same
     * quantity, items, value, currency and city dimensions.
     */
    private fun logCheckoutEvent(event: EventTypeBase, eventName: String) {
        val planId = event
            .typedProperties[PLAN_ID] as? Long
        val planTitle = event
            .typedProperties[PLAN_TITLE] as? String
        val planCategory = event
            .typedProperties[PLAN_CATEGORY] as? String
        val ticketCount = event
            .typedProperties[TICKET_COUNT] as? Int
        val totalPrice = event
            .typedProperties[TOTAL_PRICE] as? Double
        // The item carries the price per ticket, while value below carries the full total.
        val averageTotalPrice = averagePrice(totalPrice, ticketCount)
        val currency = event
            .typedProperties[CURRENCY] as? String
        val cityCode = event
            .typedProperties[CITY_CODE] as? String
        val cityCountry = event
            .typedProperties[CITY_COUNTRY] as? String

        val param = ParametersBuilder().apply {
            // The top-level quantity is sent as text, while the item bundle holds the same count
            // as an Int, with 0 for a missing count.
            param(PARAM_QUANTITY, ticketCount.toString())

            val item = buildItemBundle(
                id = planId.toString(),
                name = planTitle,
                category = planCategory,
                averageTotalPrice = averageTotalPrice,
                quantity = ticketCount ?: 0
            )

            param(PARAM_ITEMS, arrayOf(item))
            param(PARAM_VALUE, totalPrice.toString())

            // Unlike the purchase path, every parameter here is set unconditionally, and missing
            // city values fall back to empty strings.
            param(PARAM_CURRENCY, currency.toString())
            // Custom Dimension 4 is for the city
            param("CustomDimension4", cityCode ?: "")
            // Custom Dimension 5 is for the city country
            param("CustomDimension5", cityCountry ?: "")
        }
        analytics.logEvent(eventName, param.bundle)
    }

    /**
     * Builds the standard Firebase purchase event. Apart from the items array and the two city
     * dimensions, each parameter is added only when its property was present with the expected
     * type, so absent keys are left out of the bundle.
     */
    private fun logPurchaseEvent(event: EventTypeBase) {
        val planId = event
            .typedProperties[PLAN_ID] as? Long
        val orderId = event
            .typedProperties[ORDER_ID] as? Long
        val planTitle = event
            .typedProperties[PLAN_TITLE] as? String
        val planCategory = event
            .typedProperties[PLAN_CATEGORY] as? String
        val totalPrice = event
            .typedProperties[TOTAL_PRICE] as? Double
        val currency = event
            .typedProperties[CURRENCY] as? String
        val voucherCode = event
            .typedProperties[VOUCHER_CODE] as? String
        val cartId = event
            .typedProperties[CART_ID] as? String
        val startDate = event
            .typedProperties[START_DATE] as? String
        val ticketId = event
            .typedProperties[TICKET_ID] as? String
        val feeAmount = event
            .typedProperties[FEE_AMOUNT] as? String
        val discount = event
            .typedProperties[DISCOUNT] as? String
        val urlCampaign = event
            .typedProperties[URL_CAMPAIGN] as? String
        val cityCode = event
            .typedProperties[CITY_CODE] as? String
        val cityCountry = event
            .typedProperties[CITY_COUNTRY] as? String
        val ticketCount = event
            .typedProperties[TICKET_COUNT] as? Int
        // Uses the same per-ticket division as checkout; for example, a total of 45.0 for 3
        // tickets puts 15.0 in the item's price.
        val totalTicketPrice = averagePrice(totalPrice, ticketCount)
        // the purchase event in firebase
        val param = ParametersBuilder().apply {
            val item = buildItemBundle(
                id = planId.toString(),
                name = planTitle,
                category = planCategory,
                averageTotalPrice = totalTicketPrice,
                quantity = ticketCount ?: 0
            )
            param(PARAM_ITEMS, arrayOf(item))
            // orderId is a Long, so transaction_id goes in as a long; value goes in as a double,
            // and the remaining optional fields go in as strings.
            orderId?.let {
                param("transaction_id", it)
            }
            cartId?.let {
                param("cart_id", it)
            }
            voucherCode?.let {
                param("coupon", it)
            }
            startDate?.let {
                param("start_date", it)
            }
            // This top-level item_id holds the ticket id and sits beside the plan id, which the
            // item bundle carries under the same key.
            ticketId?.let {
                param("item_id", it)
            }
            totalPrice?.let {
                param("value", it)
            }
            discount?.let {
                param("discount", it)
            }
            currency?.let {
                param("currency", it)
            }
            feeAmount?.let {
                param("tax", it)
            }
            urlCampaign?.let {
                param("campaign", it)
            }
            // Custom Dimension 4 is for the city
            param("CustomDimension4", cityCode ?: "")
            // Custom Dimension 5 is for the city country
            param("CustomDimension5", cityCountry ?: "")
        }
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, param.bundle)
    }

    /**
     * Reads loosely typed superProperties. Text fields come from toString on any value, but price
     * is used only when stored as a Double; otherwise the item price is null and value is omitted.
     */
    private fun logViewItemEvent(event: NamedEvent) {
        val currency = event.superProperties["currency"]?.toString()
        val price = event.superProperties["price"] as? Double
        val planId = event.superProperties["plan_id"]?.toString()
        val planName = event.superProperties["plan_name"]?.toString()
        val category = event.superProperties["category"]?.toString()

        // here we need to set for the view plan event
        val param = ParametersBuilder().apply {
            // Quantity is fixed at 1, so the plan's price goes into the item unchanged.
            val item = buildItemBundle(
                id = planId.toString(),
                name = planName,
                category = category,
                averageTotalPrice = price,
                quantity = 1
            )
            param(PARAM_ITEMS, arrayOf(item)
            )
            currency?.let {
                param("currency", it) // send the currency here
            }
            price?.let {
                param("value", it) // send the value here
            }
        }
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, param.bundle)
    }

    /**
     * Logs under the incoming event's own name rather than a Firebase constant. plan_id and
     * plan_name are copied as strings, each only when its key is present.
     */
    private fun logWaitlistEvent(event: NamedEvent) {
        val param = ParametersBuilder().apply {
            event.superProperties["plan_id"]?.let {
                param("plan_id", it.toString())
            }
            event.superProperties["plan_name"]?.let {
                param("plan_name", it.toString())
            }
        }
        analytics.logEvent(event.eventName, param.bundle)
    }

    /**
     * Key strings for the Firebase bundles. The two public event names spell Firebase's standard
     * begin_checkout and add_to_cart events, while the parameter keys stay private to this class.
     */
    companion object {

        // Event Types
        const val EVENT_BEGIN_CHECKOUT = "begin_checkout"
        const val EVENT_ADD_TO_CART = "add_to_cart"

        // Arrays
        private const val PARAM_ITEMS = "items"

        // Item Properties
        private const val PARAM_ITEM_ID = "item_id"
        private const val PARAM_ITEM_NAME = "item_name"
        private const val PARAM_ITEM_CATEGORY = "item_category"
        private const val PARAM_QUANTITY = "quantity"
        private const val PARAM_VALUE = "value"
        private const val PARAM_CURRENCY = "currency"
        private const val PARAM_PRICE = "price"
    }
}
