/*
 * Translates app analytics events into Facebook App Events calls through the injected
 * AppEventsLogger. trackUserEvent branches on the event type and reads values from the event's
 * typed property map with unchecked casts. It then builds parameter Bundles with the private
 * helpers. A property that is missing or has a different type makes the cast throw, so callers
 * must fill every key a branch reads. Event types without a branch are ignored.
 */
package analytics5

import analytics.AnalyticsTracker
import analytics.TrackerName
import analytics.events.EventTypeBase
import analytics3.AnalyticsEvent
import analytics3.AnalyticsParam
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/**
 * Facebook analytics tracker implementation.
 */
class FacebookAnalyticsTracker(private val appEventsLogger: AppEventsLogger) : AnalyticsTracker {

    override val name: TrackerName = TrackerName.FACEBOOK_ANALYTICS

    /**
     * Send a user event to FB analytics.
     * @param event user event to track.
     */
    @Suppress("UNCHECKED_CAST")
    override fun trackUserEvent(event: EventTypeBase) {
        val propertyMap = event.typedProperties
        when (event.eventType) {
            AnalyticsEvent.PURCHASE -> {
                val totalPrice = propertyMap[AnalyticsParam.TOTAL_PRICE] as Double
                // The currency is resolved before the price check, so an unknown currency code
                // throws IllegalArgumentException even when the total is zero.
                val currency = Currency.getInstance(propertyMap[AnalyticsParam.CURRENCY] as String)
                // Purchases with a zero or negative total are not logged at all.
                if (totalPrice > 0.0) {
                    appEventsLogger.logPurchase(
                        BigDecimal.valueOf(totalPrice),
                        currency,
                        buildPlanBundle(propertyMap)
                    )
                }
            }
            // One checkout event produces two Facebook events, initiated checkout first and then
            // added to cart, both with the same plan bundle.
            AnalyticsEvent.INITIAL_CHECKOUT -> {
                logInitiatedCheckout(propertyMap)
                logAddToCart(propertyMap)
            }
            AnalyticsEvent.SEARCH_EVENT -> appEventsLogger.logEvent(
                AppEventsConstants.EVENT_NAME_SEARCHED,
                buildSearchBundle(propertyMap)
            )
            AnalyticsEvent.UPDATE_WISHLIST -> {
                // Nothing is logged unless the action property equals this exact string.
                if (propertyMap[AnalyticsParam.ACTION] == "UPDATE_WISHLIST") {
                    appEventsLogger.logEvent(
                        AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST
                    )
                }
            }
            AnalyticsEvent.ADDED_PAYMENT_INFO -> {
                val parameters = Bundle()
                // Success is 1 whenever the key is present, whatever value it holds, and 0 only
                // when the key is absent.
                parameters.putInt(
                    AppEventsConstants.EVENT_PARAM_SUCCESS,
                    if (propertyMap.containsKey(AnalyticsParam.IS_PAYMENT_INFO_ADDED)) 1 else 0
                )
                appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, parameters)
            }
            else -> {
                // Nothing to track
            }
        }
    }

    private fun logInitiatedCheckout(propertyMap: Map<AnalyticsParam, Any>) {
        val planPrice = propertyMap[AnalyticsParam.PRICE] as Double
        // The cast binds before the multiplication, so a price of 12.5 and 3 tickets give a logged
        // value of 37.5.
        val totalPrice = planPrice * propertyMap[AnalyticsParam.TICKET_COUNT] as Int
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, totalPrice, buildPlanBundle(propertyMap))
    }

    private fun logAddToCart(propertyMap: Map<AnalyticsParam, Any>) {
        // The cart value uses the price before any voucher, unlike the checkout value, which is
        // derived from the unit price.
        val totalPrice = propertyMap[AnalyticsParam.TOTAL_PRICE_WITHOUT_VOUCHER] as Double
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, totalPrice, buildPlanBundle(propertyMap))
    }

    /**
     * Shared by the purchase, checkout and cart events; "category" is a literal key rather than an
     * SDK constant.
     */
    private fun buildPlanBundle(propertyMap: Map<AnalyticsParam, Any>): Bundle {
        return Bundle().apply {
            putLong(AppEventsConstants.EVENT_PARAM_CONTENT_ID, propertyMap[AnalyticsParam.PLAN_ID] as Long)
            putString("category", propertyMap[AnalyticsParam.PLAN_CATEGORY] as String)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, propertyMap[AnalyticsParam.TICKET_COUNT] as Int)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, propertyMap[AnalyticsParam.CURRENCY] as String)
        }
    }

    private fun buildSearchBundle(propertyMap: Map<AnalyticsParam, Any>): Bundle {
        return Bundle().apply {
            putLong(AppEventsConstants.EVENT_PARAM_CONTENT_ID, propertyMap[AnalyticsParam.PLAN_ID] as Long)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, propertyMap[AnalyticsParam.SEARCH_LABEL] as String)
            // The Boolean response is logged as 1 or 0.
            putInt(
                AppEventsConstants.EVENT_PARAM_SUCCESS,
                if (propertyMap[AnalyticsParam.SUCCESS_RESPONSE] as Boolean) 1 else 0
            )
        }
    }

    companion object
}
