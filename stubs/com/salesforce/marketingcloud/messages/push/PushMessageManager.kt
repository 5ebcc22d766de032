// Stand-in for Salesforce Marketing Cloud's com.salesforce.marketingcloud.messages.push.PushMessageManager.
// It keeps the push token and the last message it was handed; once the SDK is configured, a cloud
// message's notification is posted as the app's builder makes it.
package com.salesforce.marketingcloud.messages.push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage

class PushMessageManager {

    var pushToken: String? = null
        private set

    var lastMessage: RemoteMessage? = null
        private set

    private var context: Context? = null
    private var notifications: NotificationCustomizationOptions? = null

    internal fun configure(context: Context, notifications: NotificationCustomizationOptions) {
        this.context = context
        this.notifications = notifications
    }

    fun setPushToken(token: String) {
        pushToken = token
    }

    fun handleMessage(message: RemoteMessage): Boolean {
        if (!isMarketingCloudPush(message)) return false
        lastMessage = message
        val context = context ?: return true
        notifications?.let { NotificationManager.show(context, NotificationMessage.of(message), it.builder) }
        return true
    }

    companion object {
        /** A message the Marketing Cloud sent: its payload names the SDK as its source. */
        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage?): Boolean = message?.data?.get("_sid") == "SFMC"
    }
}
