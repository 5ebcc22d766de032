/*
 * Turns Firebase push messages that carry a "sendbird" JSON payload into chat notifications, and
 * hands refreshed push tokens to the app's token register. onMessageReceived parses the payload
 * into a message id, channel URL and sender name. showNotifications then builds a per-message
 * notification and a group summary and posts both through postNotification. The two share the
 * channel URL as their group key, so messages from one channel stack under a single summary.
 */
package com.jalverex.fever.deeplink

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.jalverex.fever.R
import component.AppComponent as AppContainer
import com.jalverex.fever.home.ui.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONException
import org.json.JSONObject

class SendBirdMessagingService : FirebaseMessagingService() {

    /**
     * Builds the notification for a single message. Tapping it opens MainActivity with the message
     * id, a provider tag, a push marker and the channel URL as extras.
     */
    private fun buildMessageNotification(
        channelUrl: String,
        sender: String,
        message: String,
        messageId: Int
    ): Notification {
        // setFlags replaces rather than adds, so CLEAR_TASK is the only flag this intent carries
        // when it is built.
        val resultIntent = Intent(applicationContext, MainActivity::class.java).setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        ).apply {
            putExtra("extra_push_notification_id", messageId)
            putExtra("extra_push_provider", "SENDBIRD_PUSH_PROVIDER")
            putExtra("extra_is_push", true)
            putExtra("extra_chat_channel_url", channelUrl)
        }

        // The request code is the message id, so each message notification keeps its own
        // PendingIntent and opens the channel it was posted for.
        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(applicationContext).run {
            addNextIntentWithParentStack(resultIntent)
            // FLAG_UPDATE_CURRENT refreshes the extras when a PendingIntent with the same message
            // id already exists. FLAG_IMMUTABLE is required for PendingIntents on recent Android
            // versions.
            getPendingIntent(messageId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        return NotificationCompat.Builder(
            applicationContext, NotificationChannels.PUSH_CHANNEL.id()
        ).apply {

            setSmallIcon(R.drawable.icon_small_push)
            color = ContextCompat.getColor(applicationContext, R.color.black)
            setContentTitle(sender)
            priority = -1
            // Grouping by channel URL ties this notification to the summary built with the same
            // key.
            setGroup(channelUrl)
            setContentText(message)
            setAutoCancel(true)
            setContentIntent(resultPendingIntent)

        }.build()
    }

    /**
     * Builds the group summary for a channel, with no content intent. Each new message reposts it
     * under the same id, so its inbox style only holds the latest message line, with the sender as
     * summary text.
     */
    private fun buildSummaryNotification(
        sender: String,
        message: String,
        channelUrl: String
    ): Notification = NotificationCompat.Builder(applicationContext, NotificationChannels.PUSH_CHANNEL.id()).apply {
        setContentTitle(getString(R.string.chat__chat_list__title))
        setContentText(message)
        setSmallIcon(R.drawable.icon_small_push)
        setStyle(
            NotificationCompat.InboxStyle().run {
                addLine(message)
                setSummaryText(sender)
            }
        )
        setGroup(channelUrl)
        setGroupSummary(true)
        setAutoCancel(true)
    }.build()

    /**
     * Posts a notification under the given id, so a later post with the same id replaces it. From
     * Android O on, the push channel is created on each call before notifying, because
     * notifications on a missing channel are not shown; creating an existing channel again does
     * not add a second one.
     */
    private fun postNotification(notification: Notification, id: Int) {

        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    NotificationChannels.PUSH_CHANNEL.id(),
                    NotificationChannels.PUSH_CHANNEL.name(),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        manager.notify(id, notification)
    }

    // The summary notification id is read as hex from the channel URL, or taken from the URL's
    // hash when that part is not hex.
    private fun parseNotificationId(channelUrl: String): Int =
        channelUrl.drop(7).toIntOrNull(16) ?: channelUrl.hashCode()

    private fun showNotifications(channelUrl: String, sender: String, message: String, messageId: Int) {
        val messageNotification = buildMessageNotification(channelUrl, sender, message, messageId)
        val summaryNotification = buildSummaryNotification(sender, message, channelUrl)

        // Example: the URL "abcdefg1a" drops its first 7 characters to "1a", which parses as 26. A
        // URL of 7 characters or fewer leaves an unparsable remainder, so its hashCode is used.
        // The same URL always gives the same id, so each message replaces the channel's summary
        // instead of adding another.
        val summaryNotificationId = parseNotificationId(channelUrl)

        // The message id is the notification id, so each message gets its own entry while the
        // summary is reposted in place.
        postNotification(messageNotification, messageId)
        postNotification(summaryNotification, summaryNotificationId)
    }

    /**
     * Payloads without a "sendbird" key are ignored. Malformed JSON, or a missing message_id,
     * channel, channel_url or name, makes JSONObject throw JSONException. That exception is
     * caught, the raw data and the error are logged, and nothing is posted.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        try {
            if (remoteMessage.data.containsKey("sendbird")) {
                // The casts below throw ClassCastException, not JSONException, if a field has
                // another type; message_id is read as any Number, so a Long id is narrowed to Int.
                val values = JSONObject(remoteMessage.data["sendbird"]!!)
                val messageId: Int = (values["message_id"] as Number).toInt()
                val channel: JSONObject = values["channel"] as JSONObject
                val channelUrl: String = channel["channel_url"] as String
                val sender: String = channel["name"] as String
                // The message text comes from the top-level data map, not the JSON payload, and
                // defaults to an empty body.
                val message: String = remoteMessage.data["message"] ?: ""

                showNotifications(channelUrl, sender, message, messageId)
            }
        } catch (e: JSONException) {
            AppContainer.getInstance().logger.log("SendBirdMessagingService: remoteMessage = {" + remoteMessage.data + "}")
            AppContainer.getInstance().logger.logError(e)
        }
    }

    /**
     * Called when Firebase issues a new token, which is passed straight to the app's push token
     * register.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppContainer.getInstance().pushTokenRegister.register(token)
    }
}
