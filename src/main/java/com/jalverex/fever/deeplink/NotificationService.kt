/*
 * Handles OneSignal remote notifications by building and posting a notification that opens
 * MainActivity. It fills an intent with push extras and, when d() is present, a deep-link URI
 * parsed from it with Gson. It wraps the intent in a PendingIntent and posts on the core channel
 * through showNotification. When f() is set, Glide loads a bitmap on the main thread, and the
 * notification is posted again with a big picture.
 */
package com.jalverex.fever.deeplink

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.notifications2.NotificationChannelSpec

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jalverex.fever.R
import com.jalverex.fever.deeplink.model.DeepLinkPayload
import com.jalverex.fever.home.ui.activity.MainActivity
import com.google.gson.Gson
import com.onesignal.OneSignal
import com.onesignal.OSNotification
import com.onesignal.OSNotificationReceivedEvent

class NotificationService : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context, event: OSNotificationReceivedEvent) {
        val gson = Gson()

        val notification = event.c()

        // Assigning the flags replaces any earlier ones rather than adding to them; the extras
        // mark the launch as a OneSignal push, and a null notification id becomes an empty string.
        val intent = Intent(context, MainActivity::class.java)
            .apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("extra_push_notification_id", notification?.i().orEmpty())
                putExtra("extra_push_provider", "OneSignal")
                putExtra("branch_force_new_session", true)
                putExtra("extra_is_push", true)
                // The payload is turned into text and parsed as DeepLinkPayload; if parsing yields
                // null, data stays unset. Malformed JSON makes Gson throw.
                if (notification?.d() != null) {
                    data = gson.fromJson(
                        notification.d().toString(),
                        DeepLinkPayload::class.java
                    )?.toUri()
                }
            }
        // Create the PendingIntent to provide to the Notification
        val pendingIntent = TaskStackBuilder.create(context).run {
            addNextIntent(intent)
            // Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse one PendingIntent
            // whose extras are overwritten by the latest push; an explicit mutability flag is
            // required when targeting Android 12 or higher.
            getPendingIntent(
                0,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // PRIORITY_LOW only matters on Android 7.1 and below; from Android 8 the channel
        // importance set in showNotification applies instead. Auto-cancel removes the notification
        // once it is tapped.
        val builder = NotificationCompat.Builder(context, NotificationChannelSpec.CoreChannel.channelId)
            .setSmallIcon(R.drawable.il_notification)
            .setColor(ContextCompat.getColor(context, R.color.black))
            .setContentTitle(notification.m())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentText(notification.g())
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        if (notification.f() != null) { // If there is an image
            // Glide's into must be called on the main thread, so the load is posted to the main
            // looper; its callback runs after the plain version below has already been posted.
            Handler(Looper.getMainLooper()).post {
                // Requests a 1024 by 512 pixel target size for the loaded bitmap.
                val options = RequestOptions()
                    .override(1024, 512)
                    .diskCacheStrategy(DiskCacheStrategy.a)
                Glide
                    .with(context)
                    .asBitmap()
                    .load(notification.f())
                    .apply(options)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?,
                        ) {
                            // This changes the shared builder, and showNotification rebuilds it,
                            // so the big-picture version replaces the earlier post under the same
                            // id from e().
                            builder.setStyle(
                                NotificationCompat.BigPictureStyle()
                                    .bigPicture(resource)
                                    .setSummaryText(notification.g())
                            )
                            showNotification(context, builder, event.c())
                        }

                        // No view holds the bitmap, so nothing needs releasing; if the load fails,
                        // the plain version posted below stays as it is.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        } else {
            // Without f(), the full text is shown as expandable big text.
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(notification.g()))
        }
        // Posted at once in both branches, so a notification appears even if the image never
        // loads.
        showNotification(context, builder, event.c())
        // The notification is posted above, so the provider is told not to show its own one too.
        event.complete(null)
    }

    /**
     * On Android 8 and later, creates the core channel with high importance before posting.
     * Creating a channel that already exists does not change its importance, so the first
     * registration decides it. If the manager is null, nothing is posted.
     */
    private fun showNotification(
        context: Context,
        builder: NotificationCompat.Builder,
        notification: OSNotification
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            val channelSpec = NotificationChannelSpec.CoreChannel
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelSpec.channelId,
                    channelSpec.channelName,
                    NotificationManager.IMPORTANCE_HIGH,
                )
            )
        }

        notificationManager?.notify(notification.e(), builder.build())
    }

    companion object
}
