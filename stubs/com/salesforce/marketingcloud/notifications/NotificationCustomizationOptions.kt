// Stand-in for the marketing cloud SDK's com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions:
// the app's own builder for the notifications of the cloud's pushes.
package com.salesforce.marketingcloud.notifications

class NotificationCustomizationOptions private constructor(
    internal val builder: NotificationManager.NotificationBuilder,
) {
    companion object {
        @JvmStatic
        fun create(builder: NotificationManager.NotificationBuilder) = NotificationCustomizationOptions(builder)
    }
}
