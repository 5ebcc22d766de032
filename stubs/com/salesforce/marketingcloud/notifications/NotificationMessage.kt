// Stand-in for the marketing cloud SDK's com.salesforce.marketingcloud.notifications.NotificationMessage:
// the notification a cloud push carries, read from the push's data (its id, title, text and the
// link it opens).
package com.salesforce.marketingcloud.notifications

import com.google.firebase.messaging.RemoteMessage

class NotificationMessage internal constructor(private val data: Map<String, String>) {
    fun id(): String = data["_m"].orEmpty()

    fun title(): String? = data["title"]

    fun alert(): String? = data["alert"]

    fun url(): String? = data["_od"]

    companion object {
        internal fun of(message: RemoteMessage) = NotificationMessage(message.data)
    }
}
