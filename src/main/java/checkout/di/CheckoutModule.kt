package checkout.di

import analytics.AnalyticsTracker
import app.payment.userinfo.RequestUserInfoResolver
import checkout.config.CheckoutConfig

/** Builds the payment screen's collaborators that no Koin module binds. */
object CheckoutModule {
    fun checkoutConfig() = CheckoutConfig()

    fun requestUserInfoResolver(trackingService: AnalyticsTracker) = RequestUserInfoResolver(trackingService)
}
