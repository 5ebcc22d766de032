/*
 * Actions on a notification: open, reply, dismiss, mute, delete, and building a PendingIntent for
 * a URL.
 */
package app.notifications2

import android.app.PendingIntent
import android.content.Context

interface NotificationActions {

    fun onOpen()

    fun onReply()

    fun onDismiss()

    fun createPendingIntent(context: Context, url: String, none: String): PendingIntent

    fun setMuted(state: Boolean)

    fun onDelete()
}
