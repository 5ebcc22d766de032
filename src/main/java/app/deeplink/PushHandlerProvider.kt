/*
 * Gates push handling on isEnabled and picks the service that accepts a message, or null.
 */
package app.deeplink

import com.google.firebase.messaging.RemoteMessage

interface PushHandlerProvider {
    val isEnabled: Boolean
    fun findHandler(remoteMessage: RemoteMessage): SalesforcePushService?
}
