/*
 * Turns three user event types into Salesforce Marketing Cloud analytics calls. A plan view
 * becomes a page view, initial checkout becomes a cart-contents report, and a purchase becomes a
 * cart conversion with an order. Each handler reads its typed parameters before calling
 * MarketingCloudSdk.requestSdk. The companion senders run only inside those callbacks, using the
 * SDK instance passed in. Other event types are ignored.
 */
package analytics5

import analytics.AnalyticsTracker
import analytics.TrackerName
import analytics.events.EventTypeBase
import analytics3.AnalyticsEvent
import analytics3.AnalyticsParam
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.analytics.PiCart
import com.salesforce.marketingcloud.analytics.PiCartItem
import com.salesforce.marketingcloud.analytics.PiOrder

class SalesforceAnalytics : AnalyticsTracker {

    private val provider = TrackerName.SALESFORCE

    override val name: TrackerName
        get() = provider

    override fun trackUserEvent(event: EventTypeBase) {
        when (event.eventType) {
            AnalyticsEvent.INITIAL_CHECKOUT -> {
                trackInitialCheckout(event.typedProperties)
            }

            AnalyticsEvent.PURCHASE -> {
                trackPurchase(event.typedProperties)
            }

            AnalyticsEvent.PLAN_VIEW -> {
                trackPlanView(event.typedProperties)
            }

            else -> {}
        }
    }

    /**
     * Both values may be absent, and a missing id or name is passed on as null.
     */
    private fun trackPlanView(params: Map<AnalyticsParam, Any?>) {
        val planIdV = params[AnalyticsParam.PLAN_ID] as String?
        val planName = params[AnalyticsParam.PLAN_NAME] as String?

        MarketingCloudSdk.requestSdk { mcSdk ->
            sendPageView(planIdV, planName, mcSdk)
        }
    }

    private fun trackInitialCheckout(params: Map<AnalyticsParam, Any?>) {
        // Only PLAN_ID may be absent. PRICE and TICKET_COUNT are cast to non-null types, so a
        // missing or differently typed value throws here, before any SDK call.
        val planId = params[AnalyticsParam.PLAN_ID] as Long?
        val price = params[AnalyticsParam.PRICE] as Double
        val numberOfTickets = params[AnalyticsParam.TICKET_COUNT] as Int

        MarketingCloudSdk.requestSdk { mcSdk ->
            sendCartContents(planId, numberOfTickets, price, mcSdk)
        }
    }


    private fun trackPurchase(params: Map<AnalyticsParam, Any?>) {
        // Price, ticket count, ticket id and both totals must be present with exactly these types,
        // or the casts throw before the SDK is requested.
        val planId = params[AnalyticsParam.PLAN_ID] as Long?
        val numberOfTickets = params[AnalyticsParam.TICKET_COUNT] as Int
        val price = params[AnalyticsParam.PRICE] as Double
        val orderId = params[AnalyticsParam.TICKET_ID] as Long
        // For example, a total without voucher of 50.0 and a total of 42.0 give 8.0, which becomes
        // the order's last argument.
        val revenue =
            (params[AnalyticsParam.TOTAL_PRICE_WITHOUT_VOUCHER] as Double) - params[AnalyticsParam.TOTAL_PRICE] as Double

        MarketingCloudSdk.requestSdk { mcSdk ->
            sendCartConversion(planId, numberOfTickets, price, orderId, revenue, mcSdk)
        }
    }

    companion object {

        /**
         * Builds a one-item cart whose first and last item fields both use the plan id's string
         * form.
         */
        private fun sendCartContents(
            planId: Long?,
            numberOfTickets: Int,
            price: Double,
            mcSdk: MarketingCloudSdk
        ) {
            val cartItem = PiCartItem(
                planId.toString(),
                numberOfTickets,
                price,
                planId.toString(),
            )
            val cart = PiCart(listOf(cartItem))

            mcSdk.analyticsManager
                .trackCartContents(cart)
        }

        /**
         * The page URL is formatted with the plan id as the positional argument, and its
         * surrounding double quotes stay part of the string.
         */
        private fun sendPageView(planIdV: String?, planName: String?, mcSdk: MarketingCloudSdk) {
            mcSdk.analyticsManager
                .trackPageView(
                    String.format("\"https://events.example/m/%1\$s\"", planIdV),
                    planName,
                    planIdV
                )
        }

        private fun sendCartConversion(
            planId: Long?,
            numberOfTickets: Int,
            price: Double,
            orderId: Long,
            revenue: Double,
            mcSdk: MarketingCloudSdk,
        ) {
            val cartItem = PiCartItem(
                planId.toString(),
                numberOfTickets,
                price,
                planId.toString(),
            )
            val cart = PiCart(listOf(cartItem))
            // The order amount is unit price times ticket count, for example 12.5 × 3 = 37.5,
            // computed independently of the revenue value.
            val order = PiOrder(
                cart,
                orderId.toString(),
                price * numberOfTickets,
                revenue
            )

            mcSdk.analyticsManager.trackCartConversion(order)
        }
    }
}
