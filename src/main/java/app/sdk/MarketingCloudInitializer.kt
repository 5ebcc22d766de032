package app.sdk

import android.app.Application
import app.deeplink.SalesforceNotifications
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import modules.ModuleInitializer

/** Sets up the marketing cloud SDK at start, so the notifications of its pushes are built by the app's own builder. */
class MarketingCloudInitializer : ModuleInitializer {
    override fun initialize(application: Application) {
        SFMCSdk.configure(application, NotificationCustomizationOptions.create(SalesforceNotifications.builder))
    }
}
