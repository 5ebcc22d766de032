package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.context.getEnabledNotificationTypes
import app.notifications2.ChannelProvider
import app.notifications2.NotificationChannelSpec

/**
 * Whether the device lets the app notify, and which of its channels are switched on.
 */
class NotificationChannelProvider(
    private val notificationManager: NotificationManagerCompat,
    private val context: Context,
) : ChannelProvider {

    override fun isEnabled(): Boolean = notificationManager.areNotificationsEnabled()

    override fun getChannels(): List<NotificationChannelSpec> = context.getEnabledNotificationTypes()
}
