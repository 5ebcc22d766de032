/*
 * Push service contract: accepts decides whether a message belongs to the service, and handle
 * processes it.
 */
package app.deeplink

import com.google.firebase.messaging.RemoteMessage

interface SalesforcePushService {

    fun accepts(remoteMessage: RemoteMessage): Boolean

    fun handle(remoteMessage: RemoteMessage)
}
