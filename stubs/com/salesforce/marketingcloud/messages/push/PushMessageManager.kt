// Stand-in for Salesforce Marketing Cloud's com.salesforce.marketingcloud.messages.push.PushMessageManager.
// It shows no notification: it keeps the push token and the last message it was handed.
package com.salesforce.marketingcloud.messages.push

import com.google.firebase.messaging.RemoteMessage

class PushMessageManager {

    var pushToken: String? = null
        private set

    var lastMessage: RemoteMessage? = null
        private set

    fun setPushToken(token: String) {
        pushToken = token
    }

    fun handleMessage(message: RemoteMessage): Boolean {
        if (!isMarketingCloudPush(message)) return false
        lastMessage = message
        return true
    }

    companion object {
        /** A message the Marketing Cloud sent: its payload names the SDK as its source. */
        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage?): Boolean = message?.data?.get("_sid") == "SFMC"
    }
}
