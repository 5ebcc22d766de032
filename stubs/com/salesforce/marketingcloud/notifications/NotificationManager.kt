// Stand-in for the marketing cloud SDK's com.salesforce.marketingcloud.notifications.NotificationManager:
// a cloud push's notification is built by the app's NotificationBuilder and posted on the device;
// the SDK's default channel and builder are plain ones. There is no analytics server here, so the
// redirect for analytics records nothing and hands back the app's own intent.
package com.salesforce.marketingcloud.notifications

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationManager {

    fun interface NotificationBuilder {
        fun setupNotificationBuilder(context: Context, message: NotificationMessage): NotificationCompat.Builder
    }

    companion object {
        private const val DEFAULT_CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL"

        @JvmStatic
        fun createDefaultNotificationChannel(context: Context): String {
            context.getSystemService(android.app.NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(DEFAULT_CHANNEL_ID, "Marketing", android.app.NotificationManager.IMPORTANCE_DEFAULT)
            )
            return DEFAULT_CHANNEL_ID
        }

        @JvmStatic
        fun getDefaultNotificationBuilder(
            context: Context,
            message: NotificationMessage,
            channelId: String,
            smallIconResId: Int,
        ): NotificationCompat.Builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(smallIconResId)
            setContentTitle(message.title())
            setContentText(message.alert())
            setAutoCancel(true)
        }

        @JvmStatic
        fun redirectIntentForAnalytics(
            context: Context,
            pendingIntent: PendingIntent,
            message: NotificationMessage,
            autoCancel: Boolean,
        ): PendingIntent = pendingIntent

        /** Posts the message's notification, as the given builder makes it, under the message's id. */
        internal fun show(context: Context, message: NotificationMessage, builder: NotificationBuilder) {
            val notification = builder.setupNotificationBuilder(context, message).build()
            context.getSystemService(android.app.NotificationManager::class.java)
                .notify(message.id().hashCode(), notification)
        }
    }
}
