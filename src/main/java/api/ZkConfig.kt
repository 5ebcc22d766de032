package api

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import app.notifications2.NotificationActions

/**
 * The notification actions of a build without the marketing cloud SDK: the SDK's steps have
 * nothing to talk to, and a notification opens the app at its link.
 */
class ZkConfig : NotificationActions {

    override fun onOpen() {}

    override fun onReply() {}

    override fun onDismiss() {}

    override fun createPendingIntent(context: Context, url: String, none: String): PendingIntent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .setData(Uri.parse(url))
        return PendingIntent.getActivity(
            context,
            url.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun setMuted(state: Boolean) {}

    override fun onDelete() {}
}
