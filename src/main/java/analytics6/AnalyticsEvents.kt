/*
 * Builds checkout and purchase analytics events. Each subclass fixes an event type, a property map
 * and the trackers the event goes to. Both event classes fill their properties through the shared
 * getCheckoutProperties, which reads plan, city and cart data from a BookingInfo and adds the
 * price, voucher and id arguments the caller supplies. Because the class is sealed, the event
 * kinds are limited to those declared here.
 */
package analytics6

import analytics.TrackerName
import analytics.events.EventTypeBase
import analytics3.AnalyticsEvent
import analytics3.AnalyticsParam
import app.booking.model.BookingInfo

sealed class AnalyticsEvents : EventTypeBase() {

    /**
     * Collects plan, location and cart fields into one map keyed by AnalyticsParam. TICKET_COUNT
     * sums ticketNumber over every session item, so items with 2 and 3 tickets report 5. A null
     * voucher is sent as an empty string and a null ticketId as 0, while orderId and the session
     * price stay null when null.
     */
    fun getCheckoutProperties(
        bookingInfo: BookingInfo,
        totalPrice: Double = 0.0,
        totalPriceWithOutVoucher: Double = 0.0,
        voucherCode: String? = null,
        ticketId: Long? = -1L,
        orderId: Long? = -1L,
    ): Map<AnalyticsParam, Any?> {
        val plan = bookingInfo.purchaseProcessData.plan
        val shoppingCart = bookingInfo.shoppingCart
        return mapOf(
            AnalyticsParam.PLAN_ID to plan.id,
            AnalyticsParam.PLAN_TITLE to plan.title,
            AnalyticsParam.PLAN_CATEGORY to plan.category,
            AnalyticsParam.SESSION_PRICE to plan.defaultSession?.price,
            AnalyticsParam.CITY_CODE to bookingInfo.cityCode,
            AnalyticsParam.CITY_COUNTRY to bookingInfo.country,
            AnalyticsParam.TICKET_COUNT to shoppingCart.sessionItems.sumOf { it.ticketNumber },
            AnalyticsParam.CURRENCY to shoppingCart.currency,
            AnalyticsParam.PRICE to shoppingCart.firstSessionItem.ticketPrice,
            AnalyticsParam.TOTAL_PRICE to totalPrice,
            AnalyticsParam.TOTAL_PRICE_WITHOUT_VOUCHER to totalPriceWithOutVoucher,
            AnalyticsParam.VOUCHER_CODE to (voucherCode ?: ""),
            AnalyticsParam.TICKET_ID to (ticketId ?: 0L),
            AnalyticsParam.ORDER_ID to orderId,
        )
    }

    data class InitiatedCheckout(
        private val bookingInfo: BookingInfo,
    ) : AnalyticsEvents() {

        override val eventType = AnalyticsEvent.INITIAL_CHECKOUT

        /**
         * Only the cart total is passed, so the total without voucher stays 0.0, the voucher is an
         * empty string and both ids are -1.
         */
        @Suppress("UNCHECKED_CAST")
        override val typedProperties: Map<AnalyticsParam, Any> =
            getCheckoutProperties(
                bookingInfo = bookingInfo,
                totalPrice = bookingInfo.shoppingCart.totalPriceInfo.total,
            ) as Map<AnalyticsParam, Any>

        override val destinations = listOf(
            TrackerName.SALESFORCE,
            TrackerName.FACEBOOK_ANALYTICS,
            TrackerName.GOOGLE_ANALYTICS
        )
    }

    data class LegacyPurchase(
        private val bookingInfo: BookingInfo,
        private val totalPrice: Double,
        private val voucherCode: String?,
        private val ticketId: Long,
        private val orderId: Long,
    ) : AnalyticsEvents() {

        override val eventType = AnalyticsEvent.PURCHASE

        /**
         * The given totalPrice is sent as the total, and the cart's own total is sent as the total
         * without voucher.
         */
        @Suppress("UNCHECKED_CAST")
        override val typedProperties: Map<AnalyticsParam, Any> =
            getCheckoutProperties(
                bookingInfo,
                totalPrice,
                bookingInfo.shoppingCart.totalPriceInfo.total,
                voucherCode,
                ticketId,
                orderId
            ) as Map<AnalyticsParam, Any>

        override val destinations = listOf(
            TrackerName.SALESFORCE,
            TrackerName.FACEBOOK_ANALYTICS,
            TrackerName.GOOGLE_ANALYTICS
        )
    }
}
