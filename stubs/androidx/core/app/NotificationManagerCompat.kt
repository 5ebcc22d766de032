// Stand-in for androidx.core:core: NotificationManagerCompat, on the platform NotificationManager.
package androidx.core.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

/**
 * Calls pass straight to the platform manager; channel calls and cancelAll are absent here.
 */
class NotificationManagerCompat private constructor(private val manager: NotificationManager) {
    fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()

    fun notify(id: Int, notification: Notification) = manager.notify(id, notification)

    fun notify(tag: String?, id: Int, notification: Notification) = manager.notify(tag, id, notification)

    fun cancel(id: Int) = manager.cancel(id)

    companion object {
        @JvmStatic
        fun from(context: Context): NotificationManagerCompat =
            NotificationManagerCompat(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }
}
