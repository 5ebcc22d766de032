package checkout.di

import analytics.AnalyticsTracker
import app.payment.userinfo.RequestUserInfoResolver
import checkout.config.CheckoutConfig

/** The checkout's objects that the payment screen's view model builds itself with. */
object CheckoutModule {
    fun checkoutConfig(): CheckoutConfig = CheckoutConfig()

    fun requestUserInfoResolver(tracker: AnalyticsTracker): RequestUserInfoResolver = RequestUserInfoResolver(tracker)
}
