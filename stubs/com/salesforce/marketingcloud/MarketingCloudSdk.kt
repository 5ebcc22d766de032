// Stand-in for Salesforce Marketing Cloud's com.salesforce.marketingcloud.MarketingCloudSdk. It
// talks to no server: the one SDK instance is ready at once and keeps what it is given.
package com.salesforce.marketingcloud

import com.salesforce.marketingcloud.analytics.AnalyticsManager

class MarketingCloudSdk private constructor() {

    val analyticsManager = AnalyticsManager()

    fun interface WhenReadyListener {
        fun ready(sdk: MarketingCloudSdk)
    }

    companion object {
        private val instance by lazy { MarketingCloudSdk() }

        fun requestSdk(listener: WhenReadyListener) = listener.ready(instance)
    }
}
